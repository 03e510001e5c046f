package com.melvonor.whoami;

public final class R {
    private R() {
    }
}
