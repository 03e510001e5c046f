package com.melvonor.kevinvivor.header;

public final class R {
  private R() {
  }
}
