// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.models;

import com.renlevex.visiomoveessential.enums.VMERouteDestinationsOrder;
import com.renlevex.visiomoveessential.enums.VMERouteRequestType;

import java.util.ArrayList;
import java.util.List;

/**
 * A route to compute: an origin and destinations.
 */
public class VMERouteRequest {
    private final VMERouteRequestType requestType;
    private VMERouteDestinationsOrder destinationsOrder;
    private Object origin;
    private final List<Object> destinations = new ArrayList<>();
    private boolean accessible;

    public VMERouteRequest(VMERouteRequestType requestType, VMERouteDestinationsOrder destinationsOrder) {
        this.requestType = requestType;
        this.destinationsOrder = destinationsOrder;
    }

    public VMERouteRequest(VMERouteRequest other) {
        this(other.requestType, other.destinationsOrder);
        origin = other.origin;
        destinations.addAll(other.destinations);
        accessible = other.accessible;
    }

    /**
     * A place id (String) or a VMEPosition; null until set.
     */
    public Object getOrigin() {
        return origin;
    }

    public void setOrigin(String placeID) {
        origin = placeID;
    }

    /**
     * Place ids (String) or VMEPositions, in the order they were added.
     */
    public List<Object> getDestinations() {
        return destinations;
    }

    public void addDestination(String placeID) {
        destinations.add(placeID);
    }

    public void replaceDestination(int index, String placeID) {
        destinations.set(index, placeID);
    }

    public void removeDestinationAtIndex(int index) {
        destinations.remove(index);
    }

    public VMERouteDestinationsOrder getRouteDestinationOrder() {
        return destinationsOrder;
    }

    public void setRouteDestinationOrder(VMERouteDestinationsOrder destinationsOrder) {
        this.destinationsOrder = destinationsOrder;
    }

    public boolean isAccessible() {
        return accessible;
    }

    public void setAccessible(boolean accessible) {
        this.accessible = accessible;
    }
}
