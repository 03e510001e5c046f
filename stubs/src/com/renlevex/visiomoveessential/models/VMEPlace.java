// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.models;

/**
 * A place of the map: its id and its name (empty when it has none).
 */
public class VMEPlace {
    private final String id;
    private final String name;

    public VMEPlace(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }
}
