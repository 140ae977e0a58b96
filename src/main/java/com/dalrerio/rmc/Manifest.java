/*
 * Holds the app's custom permission name as a string constant.
 */
package com.dalrerio.rmc;

public final class Manifest {

  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.dalrerio.rmc.ha.permission.JPUSH_MESSAGE";
  }
}
