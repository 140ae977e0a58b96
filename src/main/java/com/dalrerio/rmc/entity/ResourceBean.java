package com.dalrerio.rmc.entity;

/**
 * A consulting resource. No field of it is read yet: ProjectConsultationBean only takes it as
 * the argument of its transform methods.
 */
public class ResourceBean {
}
