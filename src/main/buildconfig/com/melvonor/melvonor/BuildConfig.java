package com.melvonor.melvonor;

/** Build settings, filled in by Maven from the pom's app.* properties. */
public final class BuildConfig {
  public static final boolean DEBUG = ${app.debug};
  public static final String APPLICATION_ID = "com.melvonor.melvonor";
  public static final String TRACK = "${app.track}";
  public static final String[] SCOPES = new String[] {${app.scopes}};
}
