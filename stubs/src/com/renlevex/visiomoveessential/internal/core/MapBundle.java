// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.core;

import java.io.File;
import java.io.IOException;

/**
 * A map bundle on disk: the folder extracted from the map's zip file.
 */
public class MapBundle {
    /**
     * The file of a map bundle that the map engine loads.
     */
    public static final String CONFIGURATION_FILE = "map.json";

    private final String configurationPath;
    private final int secretCode;

    private MapBundle(String configurationPath, int secretCode) {
        this.configurationPath = configurationPath;
        this.secretCode = secretCode;
    }

    /**
     * The bundle extracted in the given folder.
     *
     * @throws IOException when the folder holds no map configuration
     */
    public static MapBundle load(String directory, int secretCode) throws IOException {
        File configuration = new File(directory, CONFIGURATION_FILE);
        if (!configuration.isFile()) {
            throw new IOException("No " + CONFIGURATION_FILE + " in " + directory);
        }
        return new MapBundle(configuration.getPath(), secretCode);
    }

    public String getConfigurationPath() {
        return configurationPath;
    }

    public int getSecretCode() {
        return secretCode;
    }
}
