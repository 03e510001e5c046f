// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.utils;

import com.renlevex.libVisioMove.VgINavigationInstructionConstRefPtr;
import com.renlevex.libVisioMove.VgINavigationRefPtr;
import com.renlevex.libVisioMove.VgManeuverType;
import com.renlevex.visiomoveessential.R;

/**
 * The maneuver of a navigation instruction, and its text and icon.
 */
public class InstructionUtils {

    public static VgINavigationInstructionConstRefPtr getInstruction(VgINavigationRefPtr navigation, int index) {
        return navigation.getInstruction(index);
    }

    public static VgManeuverType getManeuverType(VgINavigationRefPtr navigation, int index) {
        return navigation.getInstruction(index).getManeuverType();
    }

    public static int getManeuverStringId(VgManeuverType type) {
        switch (type) {
            case eVgManeuverTypeGoUp:
                return R.string.VME_Maneuver_GoUp;
            case eVgManeuverTypeGoDown:
                return R.string.VME_Maneuver_GoDown;
            case eVgManeuverTypeWaypoint:
                return R.string.VME_Navigation_Waypoint;
            case eVgManeuverTypeEnd:
                return R.string.VME_Maneuver_End;
            case eVgManeuverTypeChangeModality:
                return R.string.VME_Maneuver_ChangeModality;
            default:
                return R.string.VME_Maneuver_Start;
        }
    }

    public static int getManeuverIconResource(VgManeuverType type) {
        switch (type) {
            case eVgManeuverTypeStart:
                return R.drawable.vme_icon_instruction_start;
            case eVgManeuverTypeEnd:
                return R.drawable.vme_icon_instruction_end;
            case eVgManeuverTypeWaypoint:
                return R.drawable.vme_icon_instruction_waypoint;
            default:
                return R.drawable.vme_default_dot;
        }
    }

    public static int getManeuverDrawable(VgManeuverType type) {
        return getManeuverIconResource(type);
    }

    public static int getManeuverIconResId(VgINavigationInstructionConstRefPtr instruction) {
        return getManeuverIconResource(instruction.getManeuverType());
    }
}
