// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

import java.io.File;

public class VgIDatabase {
    private String configurationPath;
    private int lastError;

    /**
     * Loads the configuration file at the given path: succeeds when the file exists.
     */
    public boolean loadConfiguration(String path, int secretCode, String license) {
        if (path != null && new File(path).isFile()) {
            configurationPath = path;
            lastError = 0;
            return true;
        }
        lastError = 1;
        return false;
    }

    public void unloadConfiguration() {
        configurationPath = null;
    }

    public boolean selectDataset(int index) {
        return configurationPath != null && index == 0;
    }

    /**
     * The stand-in dataset has no extent.
     */
    public VgIDatabaseDatasetDescriptor getCurrentDatasetDescriptor() {
        return null;
    }

    int getLastError() {
        return lastError;
    }
}
