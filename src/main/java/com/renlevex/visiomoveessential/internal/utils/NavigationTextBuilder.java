/*
 * Builds the text of one route instruction by joining three parts: a lead-in that depends on the
 * previous instruction's maneuver, the current maneuver's own phrase, and a nearby place. Names
 * come from the route request's origin and destinations, the place lookup and the layer resolver.
 * All three are set through setters and must be in place before getInstructionText is called. A
 * shared FlagHolder records whether each of the first two parts fell back to its default path, and
 * only when both did is the nearby place added. Phrases come from string resources, so wording
 * follows the active translation.
 */
package com.renlevex.visiomoveessential.internal.utils;

import android.content.Context;

import com.renlevex.libVisioMove.VgINavigationInstructionConstRefPtr;
import com.renlevex.libVisioMove.VgINavigationRefPtr;
import com.renlevex.libVisioMove.VgManeuverType;
import com.renlevex.libVisioMove.VgNearPlaceVector;
import com.renlevex.visiomoveessential.R;
import com.renlevex.visiomoveessential.internal.core.BuildingInfo;
import com.renlevex.visiomoveessential.internal.core.SceneLayerResolver;
import com.renlevex.visiomoveessential.models.VMEPlace;
import com.renlevex.visiomoveessential.models.VMEPosition;
import com.renlevex.visiomoveessential.models.VMERouteRequest;

/**
 * Tool to create the navigation instructions.
 */
public class NavigationTextBuilder {

    /**
     * nameResolver, places and routeRequest are dereferenced without null checks, so their setters
     * must run before any text is built.
     */
    private Context context;
    private SceneLayerResolver nameResolver;
    private PlaceLookup places;
    private VMERouteRequest routeRequest;

    public NavigationTextBuilder(Context context) {
        this.context = context;
    }

    /**
     * Returns the description of a maneuver.
     */
    private String describeManeuver(VgINavigationRefPtr nav, int instructionId, FlagHolder fg) {
        // busy stays true only on the early returns, where no lead-in applies. Every path that
        // reaches the end clears it, even when the text is "".
        fg.busy = true;
        String instruction = "";
        VgINavigationInstructionConstRefPtr i = nav.getInstruction(instructionId);
        // Instruction 0 has no previous maneuver, so the lead-in names the origin when it is a
        // place id String. Any other origin type returns "" with busy still set.
        if (instructionId == 0) {
            if (routeRequest.getOrigin() instanceof String) {
                instruction = String.format("%s: %s %s ",
                        context.getResources().getString(R.string.VME_Navigation_Exit),
                        resolvePlaceName((String) routeRequest.getOrigin()),
                        context.getResources().getString(R.string.VME_Navigation_Then));
            } else {
                return instruction;
            }
        } else {
            // The lead-in describes the maneuver just completed, so it looks at the previous
            // instruction.
            VgManeuverType m = InstructionUtils.getManeuverType(nav, instructionId - 1);
            if (m == VgManeuverType.eVgManeuverTypeWaypoint) {
                VgINavigationInstructionConstRefPtr i2 = nav.getInstruction(instructionId - 1);
                // As in describeManeuverDetail, this index is bounds-checked against the
                // destination list.
                int di = (int) i2.getDestinationIndex();
                // With an out-of-range index, d is null and matches neither branch, so the lead-in
                // stays "" but busy is still cleared.
                Object d = di < routeRequest.getDestinations().size() ? routeRequest.getDestinations().get(di) : null;
                if (d instanceof String) {
                    instruction = String.format("%s: %s %s ",
                            context.getResources().getString(R.string.VME_Navigation_Exit),
                            resolvePlaceName((String) d),
                            context.getResources().getString(R.string.VME_Navigation_Then));
                } else if (d instanceof VMEPosition) {
                    instruction = String.format("%s %s %s ",
                            context.getResources().getString(R.string.VME_Navigation_Leave),
                            context.getResources().getString(R.string.VME_Navigation_Waypoint),
                            context.getResources().getString(R.string.VME_Navigation_Then));
                }
            } else if (m == VgManeuverType.eVgManeuverTypeGoDown || m == VgManeuverType.eVgManeuverTypeGoUp) {
                // The floor named is that of the current instruction, where the previous floor
                // change arrived.
                instruction = String.format("%s %s, ",
                        context.getResources().getString(R.string.VME_Navigation_OnceAt),
                        nameResolver.getFloorName(i.getLayer()));
            } else if (m == VgManeuverType.eVgManeuverTypeChangeLayer) {
                // Whether the current instruction lies on the resolver's outside layer picks
                // between the outside and inside wording.
                if (isOutsideLayer(i)) {
                    instruction = String.format("%s, ",
                            context.getResources().getString(R.string.VME_Navigation_OnceOutside));
                } else {
                    instruction = String.format("%s, ",
                            context.getResources().getString(R.string.VME_Navigation_OnceInside));
                }
            } else {
                // Other previous maneuvers give no lead-in and leave busy true, which lets
                // getInstructionText add the nearby place.
                return instruction;
            }
        }
        fg.busy = false;
        return instruction;
    }

    /**
     * Get all instruction for a position in the route.
     */
    public String getInstructionText(VgINavigationRefPtr nav, int instructionId) {

        // One holder is shared by both describe calls. Each sets it to true first, so its starting
        // value does not matter.
        FlagHolder fg = new FlagHolder(false);

        String maneuver = describeManeuver(nav, instructionId, fg);
        // Saved because describeManeuverDetail overwrites the flag.
        boolean maneuverBusy = fg.busy;
        // Java evaluates arguments left to right, so the third argument reads the flag only after
        // describeManeuverDetail has set it. The near place appears only when both parts took
        // fallback paths.
        String result = String.format("%s%s%s",
                maneuver,
                describeManeuverDetail(nav, instructionId, fg),
                maneuverBusy && fg.busy ? describeNearPlaces(nav, instructionId) : ""
        );

        if (result != null && result.length() > 0) {
            // Removes the trailing separators the parts end with, then upper-cases the first
            // character, since the leading part may start with a lower-case phrase.
            result = result.trim();
            result = result.substring(0, 1).toUpperCase() + result.substring(1, result.length());
        }
        return result;
    }

    /**
     * Falls back from the place's name to the raw id when the name is empty, and to a "place not
     * available" string when the lookup finds nothing.
     */
    private String resolvePlaceName(String id) {
        String name;
        VMEPlace p = places.getPlace(id);
        if (p != null) {
            if (p.getName().length() > 0) {
                name = p.getName();
            } else {
                name = id;
            }
        } else {
            name = context.getResources().getString(R.string.VME_RouteSetupView_PlaceNotAvailable);
        }
        return name;
    }

    /**
     * Uses the building name for the layer when it has one, otherwise the layer id itself.
     */
    private String resolveLayerName(String layerId) {
        String name;
        BuildingInfo i = nameResolver.getBuildingInfo(layerId);
        if (i != null && i.name.length() > 0) {
            name = i.name;
        } else {
            name = layerId;
        }
        return name;
    }

    /**
     * Only the first near place is used, and instruction 0 never gets one.
     */
    private String describeNearPlaces(VgINavigationRefPtr nav, int index) {
        VgINavigationInstructionConstRefPtr i = nav.getInstruction(index);
        String s = "";
        if (index != 0) {
            VgNearPlaceVector nl = i.getNearPlaces();
            if (nl.size() > 0) {
                s = String.format(
                        "%s: %s",
                        context.getResources().getString(R.string.VME_Navigation_Near),
                        resolvePlaceName(nl.get(0).getMID())
                );
            }
        }
        return s;
    }

    /**
     * Reads both the current and the next instruction, because a floor, modality or layer change
     * is described by where it leads. busy is cleared only on the specific branches.
     */
    private String describeManeuverDetail(VgINavigationRefPtr nav, int instructionId, FlagHolder fg) {
        String detail;
        VgINavigationInstructionConstRefPtr i = nav.getInstruction(instructionId);
        VgINavigationInstructionConstRefPtr i2 = nav.getInstruction(instructionId + 1);
        VgManeuverType m = InstructionUtils.getManeuverType(nav, instructionId);
        fg.busy = true;
        if (m == VgManeuverType.eVgManeuverTypeEnd
                || m == VgManeuverType.eVgManeuverTypeWaypoint) {
            // A destination index past the end of the list returns "" with busy still true, so the
            // nearby place may then be appended.
            if ((int) i.getDestinationIndex() < routeRequest.getDestinations().size()) {
                Object d = routeRequest.getDestinations().get((int) i.getDestinationIndex());
                if (d instanceof String) {
                    detail = String.format(
                            "%s %s: %s",
                            context.getResources().getString(R.string.VME_Navigation_ArriveAt),
                            context.getResources().getString(InstructionUtils.getManeuverStringId(m)),
                            resolvePlaceName((String) d));
                } else if (d instanceof VMEPosition) {
                    detail = String.format(
                            "%s %s",
                            context.getResources().getString(R.string.VME_Navigation_ArriveAt),
                            context.getResources().getString(InstructionUtils.getManeuverStringId(m)));
                } else {
                    detail = "";
                }
            } else {
                return "";
            }
        } else if (m == VgManeuverType.eVgManeuverTypeGoUp
                || m == VgManeuverType.eVgManeuverTypeGoDown) {
            // Names the floor of the next instruction, the floor reached by going up or down.
            detail = String.format(
                    "%s: %s",
                    context.getResources().getString(InstructionUtils.getManeuverStringId(m)),
                    nameResolver.getFloorName(i2.getLayer()));
        } else if (m == VgManeuverType.eVgManeuverTypeChangeModality) {
            // The next instruction's modality is inserted as returned, without translation.
            detail = String.format(
                    "%s: %s ",
                    context.getResources().getString(InstructionUtils.getManeuverStringId(m)),
                    i2.getModality()
            );
        } else if (m == VgManeuverType.eVgManeuverTypeChangeLayer) {
            // Starting outside means the change enters the next instruction's building, named by
            // its layer.
            if (isOutsideLayer(i)) {
                detail = String.format(
                        "%s: %s ",
                        context.getResources().getString(R.string.VME_Navigation_Enter),
                        resolveLayerName(i2.getLayer()));
            } else {
                // Starting indoors means the current building is being left.
                detail = String.format(
                        "%s: %s",
                        context.getResources().getString(R.string.VME_Navigation_Exit),
                        resolveLayerName(i.getLayer()));
                // Entering another indoor layer appends its name, resolved with resolveLayerName
                // as in the other branches.
                if (!isOutsideLayer(i2)) {
                    detail = String.format(
                            "%s %s %s: %s",
                            detail,
                            context.getResources().getString(R.string.VME_Navigation_And),
                            context.getResources().getString(R.string.VME_Navigation_Enter),
                            resolveLayerName(i2.getLayer())
                    );
                }
            }
        } else {
            // Generic maneuvers (turns and the like) return just their resource phrase with a
            // trailing space and leave busy true.
            return String.format(
                    "%s ",
                    context.getResources().getString(InstructionUtils.getManeuverStringId(m)));
        }
        fg.busy = false;
        return detail;
    }

    /**
     * A layer counts as outside only when its id equals the resolver's outsideLayer value.
     */
    private boolean isOutsideLayer(VgINavigationInstructionConstRefPtr i) {
        return i.getLayer().equals(nameResolver.outsideLayer);
    }

    public void setNameResolver(SceneLayerResolver nameResolver) {
        this.nameResolver = nameResolver;
    }

    public void setPlaces(PlaceLookup places) {
        this.places = places;
    }

    public void setRouteRequest(VMERouteRequest routeRequest) {
        this.routeRequest = routeRequest;
    }

    /**
     * Holds a boolean inside.
     * <p>
     * <p>This allows passing the state as a parameter in methods.</p>
     */
    private static class FlagHolder {
        /**
         * Set to true at the start of each describe method and cleared only when that method
         * produced its specific phrase.
         */
        public boolean busy;

        public FlagHolder(boolean busy) {
            this.busy = busy;
        }
    }
}
