// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.api;

import com.renlevex.visiomoveessential.models.VMEMapDescriptor;

import java.io.FileNotFoundException;

/**
 * Which map the map view loads (hash on the map server, or a local path) and the maps cached on
 * disk.
 */
public interface MapBundleManager {
    void deleteCachedMap(String hash) throws FileNotFoundException;

    VMEMapDescriptor getCachedMapDescriptor(String hash);

    String getMapHash();

    void setMapHash(String mapHash);

    String getMapPath();

    void setMapPath(String mapPath);

    int getMapSecretCode();

    void setMapSecretCode(int mapSecretCode);

    String getMapServerUrl();

    void setMapServerUrl(String mapServerUrl);

    boolean getPromptUserToDownloadMap();

    void setPromptUserToDownloadMap(boolean promptUser);
}
