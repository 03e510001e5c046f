// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

/**
 * The map application of one map view: its engine, manipulators and map module.
 */
public class VgIApplication {
    private final VgIEngine engine = new VgIEngine();
    private final VgManipulatorManager manipulatorManager = new VgManipulatorManager();
    private final VgIMapModule mapModule = new VgIMapModule();

    public VgIEngine editEngine() {
        return engine;
    }

    public VgManipulatorManager editManipulatorManager() {
        return manipulatorManager;
    }

    public VgIMapModule editMapModule() {
        return mapModule;
    }
}
