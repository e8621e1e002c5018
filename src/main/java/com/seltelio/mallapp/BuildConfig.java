package com.seltelio.mallapp;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
