package com.dalrerio.rmc.entity;

/**
 * A user who took part in a check task. No field of it is read yet; Gson fills it from the
 * Users list of DangerCheckTaskBean.
 */
public class UserTrackBean {
}
