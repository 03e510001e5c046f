// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgManipulatorManager {
    private final VgManipulator manipulator2D = new VgManipulator();

    public VgManipulator editManipulatorObject(String name) {
        return "2D".equals(name) ? manipulator2D : null;
    }

    public void selectManipulator(String name) {
    }
}
