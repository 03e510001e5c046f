package com.melvonor.common;

/** Build settings, filled in by Maven from the pom's app.* properties. */
public final class BuildConfig {
  public static final boolean DEBUG = ${app.debug};
  public static final String TRACK = "${app.track}";
}
