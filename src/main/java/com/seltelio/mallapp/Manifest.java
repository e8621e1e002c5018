/*
 * Declares the custom permission name the app uses for JPush messages.
 */
package com.seltelio.mallapp;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.seltelio.mallapp.permission.JPUSH_MESSAGE";
  }
}
