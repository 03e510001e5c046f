/*
 * Carries a view mode together with a scene name and scene id as one scene update. All three
 * values are set only in the constructor and then read back through getters, with no setters.
 */
package com.renlevex.visiomoveessential.internal.core;

import com.renlevex.visiomoveessential.enums.VMEViewMode;
import com.renlevex.visiomoveessential.models.VMESceneUpdate;

public class ViewModeSceneUpdate extends VMESceneUpdate {

    private VMEViewMode viewMode;
    private String sceneName;
    private String sceneId;

    public ViewModeSceneUpdate(VMEViewMode viewMode, String sceneName, String sceneId) {
        this.viewMode = viewMode;
        this.sceneName = sceneName;
        this.sceneId = sceneId;
    }

    public VMEViewMode getViewMode() {
        return viewMode;
    }

    public String getSceneName() {
        return sceneName;
    }

    public String getSceneId() {
        return sceneId;
    }
}
