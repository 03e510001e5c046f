package com.melvonor.gouvinb.preferenceseditor;

public final class R {
  private R() {
  }
}
