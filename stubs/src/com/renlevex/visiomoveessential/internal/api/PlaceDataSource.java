// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.api;

import android.net.Uri;
import com.renlevex.visiomoveessential.callbacks.VMEPlaceFilterCallback;
import com.renlevex.visiomoveessential.enums.VMEPlaceAltitudeMode;
import com.renlevex.visiomoveessential.enums.VMEPlaceAnchorMode;
import com.renlevex.visiomoveessential.enums.VMEPlaceDisplayMode;
import com.renlevex.visiomoveessential.models.VMECategory;
import com.renlevex.visiomoveessential.models.VMEPlace;
import com.renlevex.visiomoveessential.models.VMEPlaceFilter;
import com.renlevex.visiomoveessential.models.VMEPlaceOrientation;
import com.renlevex.visiomoveessential.models.VMEPlaceSize;
import com.renlevex.visiomoveessential.models.VMEPlaceVisibilityRamp;
import com.renlevex.visiomoveessential.models.VMEPosition;

import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public interface PlaceDataSource {
    boolean addPlace(String placeID, Uri markerURL, JSONObject properties, VMEPosition position);

    boolean addPlace(String placeID, Uri markerURL, JSONObject properties, VMEPosition position, VMEPlaceSize size,
                     VMEPlaceAnchorMode anchorMode, VMEPlaceAltitudeMode altitudeMode, VMEPlaceDisplayMode displayMode,
                     VMEPlaceOrientation orientation, VMEPlaceVisibilityRamp visibilityRamp);

    VMECategory getCategory(String placeID);

    VMEPlace getPlace(String placeID);

    List<VMEPosition> getPlaceBoundingPositions(String placeID);

    VMEPosition getPlacePosition(String placeID);

    List<String> queryAllCategoryIDs();

    List<String> queryAllPlaceIDs();

    void queryPlaces(VMEPlaceFilter placeFilter, VMEPlaceFilterCallback completion);

    boolean removePlace(String placeID);

    boolean resetPlaceColor(String placeID);

    boolean resetPlaceColor(List<String> placeIDs);

    boolean setPlaceColor(String placeID, int color);

    boolean setPlaceColor(Map<String, Integer> placesColors);

    boolean setPlaceData(String placeID, JSONObject placeData);

    boolean setPlacePosition(String placeID, VMEPosition position, boolean useTransition);

    boolean setPlaceSize(String placeID, VMEPlaceSize size, boolean useTransition);

    void updatePlaceData(JSONObject placeData);
}
