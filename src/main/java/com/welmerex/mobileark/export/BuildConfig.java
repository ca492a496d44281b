package com.welmerex.mobileark.export;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
