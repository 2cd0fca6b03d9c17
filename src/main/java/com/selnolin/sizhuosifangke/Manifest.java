/*
 * Holds the app's custom push-message permission name as a constant.
 */
package com.selnolin.sizhuosifangke;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.selnolin.sizhuosifangke.permission.JPUSH_MESSAGE";
  }
}
