package com.melvonor.library.compose;

@SuppressWarnings("ALL")
public final class R {
        private R () {
    }

}
