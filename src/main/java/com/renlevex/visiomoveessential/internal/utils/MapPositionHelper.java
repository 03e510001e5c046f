/*
 * Converts positions between the VMEPosition model and engine VgPosition values (scene, layer and
 * default geographic reference systems) and answers containment, distance, heading and camera
 * questions for one MapView. Most public methods delegate to a private *OnUiThread wrapper. The
 * wrapper puts a worker method in a FutureTask, hands it to mapView.runOrQueueEvent and blocks on
 * get() until the worker has filled a one-slot result array. The engine handles (database, map
 * module, position toolbox, "2D" manipulator) are fetched once in the constructor and shared by
 * every method. Several workers call public methods, so their own tasks queue further tasks
 * through the same runOrQueueEvent path.
 */
package com.renlevex.visiomoveessential.internal.utils;

import com.renlevex.libVisioMove.VgIDatabase;
import com.renlevex.libVisioMove.VgIDatabaseDatasetDescriptor;
import com.renlevex.libVisioMove.VgIMapModule;
import com.renlevex.libVisioMove.VgIViewPoint;
import com.renlevex.libVisioMove.VgLayerRefPtr;
import com.renlevex.libVisioMove.VgManipulator;
import com.renlevex.libVisioMove.VgPosition;
import com.renlevex.libVisioMove.VgPositionToolbox;
import com.renlevex.libVisioMove.VgPositionVector;
import com.renlevex.libVisioMove.VgSRSConstRefPtr;
import com.renlevex.visiomoveessential.internal.core.BuildingInfo;
import com.renlevex.visiomoveessential.internal.core.FloorInfo;
import com.renlevex.visiomoveessential.internal.core.SceneLayerResolver;
import com.renlevex.visiomoveessential.internal.views.MapView;
import com.renlevex.visiomoveessential.models.VMEPosition;
import com.renlevex.visiomoveessential.models.VMESceneContext;

import java.util.concurrent.FutureTask;

public class MapPositionHelper implements PositionConverter {

    /**
     * Used only by fillPositionWithHeight to read a floor layer's height range.
     */
    private VgIMapModule mapModule;

    private MapView mapView;
    private VgPositionToolbox positionToolbox;
    private SceneLayerResolver sceneStore;
    private VgIDatabase database;
    /**
     * Its boundaries define the rectangle tested by isInsideManipulatorBounds.
     */
    private VgManipulator manipulator;

    /**
     * mapView is dereferenced here to obtain every engine handle, so it must not be null.
     */
    public MapPositionHelper(MapView mapView, SceneLayerResolver sceneStore) {

        this.sceneStore = sceneStore;
        this.mapView = mapView;
        this.database = mapView.getApplication().editEngine().editDatabase();
        this.mapModule = this.mapView.getApplication().editMapModule();
        this.positionToolbox = this.mapView.getApplication().editEngine().getPositionToolbox();
        this.manipulator = mapView.getApplication().editManipulatorManager().editManipulatorObject("2D");
    }

    /**
     * Returns null when there is no map view, or when get() throws, because eventResult then keeps
     * its fresh one-slot array whose element is null.
     */
    private VgPosition createPositionOnUiThread(final double x, final double y, final double z) {
        if (mapView == null) {
            return null;
        }

        FutureTask<VgPosition[]> eventTask = null;
        final VgPosition[] data = new VgPosition[1];

        // FutureTask(Runnable, result) hands back the data array itself once run() completes, so
        // the worker writes data[0] and the caller reads that same slot.
        eventTask = new FutureTask<>(
                new Runnable() {
                    @Override
                    public void run() {
                        data[0] = createScenePosition(x, y, z);
                    }
                }, data);

        mapView.runOrQueueEvent(eventTask);

        VgPosition[] eventResult = new VgPosition[1];
        try {
            // Blocks the calling thread until the queued task has run; interruption or a worker
            // exception is printed, and the default slot value is returned instead.
            eventResult = eventTask.get();
        } catch (Exception E) {
            E.printStackTrace();
        }

        return eventResult[0];
    }

    /**
     * Returns a boxed Boolean that is null when there is no map view or get() fails, so callers
     * must check before unboxing.
     */
    private Boolean pickGeographicPointOnUiThread(final double x, final double y, final VgPosition geoPoint) {

        if (mapView != null) {
            FutureTask<Boolean[]> eventTask = null;

            final Boolean[] data = new Boolean[1];

            eventTask = new FutureTask<>(
                    new Runnable() {
                        @Override
                        public void run() {
                            data[0] = pickGeographicPointDirect(x, y, geoPoint);

                        }
                    }, data);

            mapView.runOrQueueEvent(eventTask);

            Boolean[] eventResult = new Boolean[1];
            try {
                eventResult = eventTask.get();
            } catch (Exception E) {
                E.printStackTrace();
            }

            return eventResult[0];
        }
        return null;
    }

    /**
     * Yields false both for "outside" and for a missing map view or a failed task, since a new
     * boolean[] slot defaults to false.
     */
    private boolean isInsidePolygonOnUiThread(final VgPosition pos, final VgPositionVector vec) {
        if (mapView == null) {
            return false;
        }

        FutureTask<boolean[]> eventTask = null;
        final boolean[] data = new boolean[1];

        eventTask = new FutureTask<>(
                new Runnable() {
                    @Override
                    public void run() {
                        data[0] = checkInsidePolygon(pos, vec);
                    }
                }, data);
        mapView.runOrQueueEvent(eventTask);

        boolean[] eventResult = new boolean[1];
        try {
            eventResult = eventTask.get();
        } catch (Exception E) {
            E.printStackTrace();
        }
        return eventResult[0];
    }

    /**
     * The position is tagged with the scene SRS, so its x, y and z are read as scene coordinates.
     */
    private VgPosition createScenePosition(final double x, final double y, final double z) {
        if (this.positionToolbox == null) {
            return null;
        }

        VgSRSConstRefPtr sceneSRS = positionToolbox.getSceneSRS();
        return new VgPosition(x, y, z, sceneSRS);
    }

    private VgPosition viewPointToPositionOnUiThread(final VgIViewPoint viewPoint) {
        if (mapView == null) {
            return null;
        }

        FutureTask<VgPosition[]> eventTask = null;
        final VgPosition[] data = new VgPosition[1];

        eventTask = new FutureTask<>(
                new Runnable() {
                    @Override
                    public void run() {
                        data[0] = computeViewPointPosition(viewPoint);
                    }
                }, data);
        mapView.runOrQueueEvent(eventTask);

        VgPosition[] eventResult = new VgPosition[1];
        try {
            eventResult = eventTask.get();
        } catch (Exception E) {
            E.printStackTrace();
        }
        return eventResult[0];
    }

    private VgPosition toVgPositionOnUiThread(final VMEPosition pos) {
        if (mapView == null) {
            return null;
        }

        FutureTask<VgPosition[]> eventTask = null;
        final VgPosition[] data = new VgPosition[1];

        eventTask = new FutureTask<>(new Runnable() {
            @Override
            public void run() {
                data[0] = convertToVgPosition(pos);
            }
        }, data);
        mapView.runOrQueueEvent(eventTask);

        VgPosition[] eventResult = new VgPosition[1];
        try {
            eventResult = eventTask.get();
        } catch (Exception E) {
            E.printStackTrace();
        }
        return eventResult[0];
    }

    private VMEPosition toVMEPositionOnUiThread(final VgPosition pos, final String layerName) {

        FutureTask<VMEPosition[]> eventTask = null;
        final VMEPosition[] data = new VMEPosition[1];

        if (mapView != null) {

            eventTask = new FutureTask<>(
                    new Runnable() {
                        @Override
                        public void run() {
                            data[0] = convertToVMEPosition(pos, layerName);
                        }
                    }, data);
            mapView.runOrQueueEvent(eventTask);

            VMEPosition[] eventResult = new VMEPosition[1];
            try {
                eventResult = eventTask.get();
            } catch (Exception E) {
                E.printStackTrace();
            }
            return eventResult[0];
        }
        return null;
    }

    /**
     * Both corners go through toGeoPosition, so the rectangle is in geographic x/y and each
     * conversion is its own queued task. Example: min (2, 48) and max (3, 49) give the ring
     * (2,49), (3,49), (3,48), (2,48), (2,49). The corners are built with altitude 0 and no SRS
     * argument.
     */
    private VgPositionVector createBoundingRectangle(final VgPosition _pmin, final VgPosition _pmax) {
        // building polygon bounds
        VgPosition pmax = toGeoPosition(_pmax);
        VgPosition pmin = toGeoPosition(_pmin);
        double minx =  pmin.getMXOrLongitude();
        double miny =  pmin.getMYOrLatitude();
        double maxx = pmax.getMXOrLongitude();
        double maxy = pmax.getMYOrLatitude();
        VgPositionVector boundRect = new VgPositionVector();

        boundRect.add(new VgPosition(minx, maxy, 0 ));
        boundRect.add(new VgPosition(maxx, maxy, 0 ));
        boundRect.add(new VgPosition(maxx, miny, 0 ));
        boundRect.add(new VgPosition(minx, miny, 0 ));
        // Repeating the first point closes the ring; checkInsidePolygon only tests a collected
        // ring once a point matches its first point again.
        boundRect.add(boundRect.get(0));
        return boundRect;
    }


    /**
     * Passes geoPoint to the camera's pick call for screen coordinates x, y and returns that
     * call's result; false when there is no map view.
     */
    private Boolean pickGeographicPointDirect(double x, double y, VgPosition geoPoint) {
        return (mapView == null) ? false : mapView.getApplication().editEngine().editCamera().pickGeographicPoint(x, y, geoPoint);
    }

    /**
     * vec may hold several closed rings back to back. Each ring ends where a point exactly equals
     * (double ==) the ring's first x and y, and the first ring that contains pos returns true.
     * Example: A,B,C,A,D,E,F,D tests ring A,B,C,A, then D,E,F,D. Trailing points that never close
     * a ring are not tested.
     */
    private boolean checkInsidePolygon(VgPosition pos, VgPositionVector vec) {

        boolean inside = false;
        if (positionToolbox == null) {
            return false;
        }
        VgPositionVector subVec = new VgPositionVector();

        // Each time the path returns to its first point, the collected sub-polygon is tested
        for (int i = 0; i < vec.size(); i++) {

            VgPosition vecPos = vec.get(i);

            subVec.add(vecPos);
            // With at least three points collected, the first point can no longer count as closing
            // its own ring; a three-point ring like A,B,A is still tested.
            if (subVec.size() > 2) {
                VgPosition first =  subVec.get(0);
                if (vecPos.getMXOrLongitude() == first.getMXOrLongitude()
                        && vecPos.getMYOrLatitude() == first.getMYOrLatitude()) {

                    boolean isinside2D = positionToolbox.isInside2D(pos, subVec);

                    if (isinside2D) {
                        inside = true;
                        break;
                    }else{
                        // A missed ring is dropped so that the next point starts a new ring.
                        subVec.clear();
                    }

                }
            }
        }
        return inside;
    }

    /**
     * Moves from the viewpoint's position along its heading and pitch by the slant distance from
     * computeHeight. That call queues its own task.
     */
    private VgPosition computeViewPointPosition(VgIViewPoint viewPoint) {
        if (this.positionToolbox == null) {
            return null;
        }

        double dist = computeHeight(viewPoint);

        VgPosition offsetPos = positionToolbox.offsetPosition(viewPoint.getMPosition(), viewPoint.getMHeading(), viewPoint.getMPitch(), dist);
        return offsetPos;
    }


    /**
     * Returns null when the building check fails or there is no scene store. Otherwise the
     * geographic point is converted into the SRS of the layer mapped to the position's scene.
     */
    private VgPosition convertToVgPosition(VMEPosition pos) {

        VgPosition position = null;

        if (isInsideBuilding(pos) && sceneStore != null) {
            // VgPosition takes x, y, z, so longitude goes first and latitude second.
            position =  new VgPosition(pos.getLongitude(), pos.getLatitude(), pos.getAltitude());
            // The converted copy from toLayerPosition is stored back into position.
            position = toLayerPosition(position, sceneStore.getLayerName(pos.getScene()));
        }
        return position;
    }

    /**
     * The engine position is turned into geographic form, then re-ordered into VMEPosition's
     * latitude, longitude, altitude order with the scene context registered for layerName. A
     * result that fails the building check is returned as null.
     */
    private VMEPosition convertToVMEPosition(VgPosition vgPos, String layerName) {

        VgPosition position =  toGeoPosition(vgPos);
        if (sceneStore != null) {

            VMESceneContext sceneContext = sceneStore.getSceneContext(layerName);

            VMEPosition pos = new VMEPosition(position.getMYOrLatitude(), position.getMXOrLongitude(), position.getMZOrAltitude(), sceneContext);
            return (isInsideBuilding(pos)) ? pos : null;
        }
        return null;
    }

    private boolean isInsideDatasetOnUiThread(final VgPosition pos)
    {
        if (mapView == null) {
            return false;
        }

        FutureTask<boolean[]> eventTask = null;
        final boolean[] data = new boolean[1];

        eventTask = new FutureTask<>(
                new Runnable() {
                    @Override
                    public void run() {
                        data[0] = checkInsideDataset(pos);
                    }
                }, data);
        mapView.runOrQueueEvent(eventTask);

        boolean[] eventResult = new boolean[1];
        try {
            eventResult = eventTask.get();
        } catch (Exception E) {
            E.printStackTrace();
        }
        return eventResult[0];
    }

    /**
     * Returns 0 when there is no map view or the task fails.
     */
    private double computeHeightOnUiThread(final VgIViewPoint viewPoint) {
        if (mapView == null) {
            return 0;
        }

        FutureTask<double[]> eventTask = null;
        final double[] data = new double[1];

        eventTask = new FutureTask<>(
                new Runnable() {
                    @Override
                    public void run() {
                        data[0] = computeHeightFromPitch(viewPoint);
                    }
                }, data);
        mapView.runOrQueueEvent(eventTask);

        double[] eventResult = new double[1];
        try {
            eventResult = eventTask.get();
        } catch (Exception E) {
            E.printStackTrace();
        }

        return eventResult[0];
    }

    private VgPosition toLayerPositionOnUiThread(final VgPosition geoPosition, final String layerName) {
        if (mapView == null) {
            return null;
        }

        FutureTask<VgPosition[]> eventTask = null;
        final VgPosition[] data = new VgPosition[1];

        eventTask = new FutureTask<>(
                new Runnable() {
                    @Override
                    public void run() {
                        data[0] = convertToLayerSRS(geoPosition, layerName);
                    }
                }, data);

        mapView.runOrQueueEvent(eventTask);

        VgPosition[] eventResult = new VgPosition[1];
        try {
            eventResult = eventTask.get();
        } catch (Exception E) {
            E.printStackTrace();
        }
        return eventResult[0];
    }

    /**
     * Tests pos against the dataset's min/max rectangle converted to geographic form. The result
     * is false when the database, the toolbox or the current dataset descriptor is missing.
     */
    private boolean checkInsideDataset(VgPosition pos) {

        boolean __inBound = false;

        if (database != null && positionToolbox != null) {

            VgIDatabaseDatasetDescriptor dat_desc = database.getCurrentDatasetDescriptor();
            if (dat_desc != null) {

                VgPositionVector vector = createBoundingRectangle(dat_desc.getMMinimum(), dat_desc.getMMaximum());
                boolean inside = positionToolbox.isInside2D(pos, vector);
                __inBound = inside;

                // Clean srs for each edge
                for (int i = 0; i < vector.size(); i++) {
                    if (vector.get(i) != null) {
                        vector.get(i).setMSRS(VgSRSConstRefPtr.getNull());
                    }
                }
            }
        }
        return __inBound;
    }

    private boolean isInsideBuildingOnUiThread(final VMEPosition position){
        if (mapView == null) {
            return false;
        }

        FutureTask<boolean[]> eventTask = null;
        final boolean[] data = new boolean[1];

        eventTask = new FutureTask<>(
                new Runnable() {
                    @Override
                    public void run() {
                        data[0] = checkInsideBuilding(position);
                    }
                }, data);
        mapView.runOrQueueEvent(eventTask);

        boolean[] eventResult = new boolean[1];
        try {
            eventResult = eventTask.get();
        } catch (Exception E) {
            E.printStackTrace();
        }
        return eventResult[0];
    }

    /**
     * Slant distance from the viewpoint altitude down to altitude 0 along a line at the
     * viewpoint's pitch. Example: altitude 100 and pitch -30 give |sin| = 0.5 and a distance of
     * 200. A pitch of 0 makes sin 0, and the double division yields infinity.
     */
    private double computeHeightFromPitch(VgIViewPoint viewPoint) {
        double alt = viewPoint.getMPosition().getMZOrAltitude();
        double dist = alt / Math.abs(Math.sin((viewPoint.getMPitch() * Math.PI) / 180.0d));

        return dist;
    }

    private VgPosition toGeoPositionOnUiThread(final VgPosition pos) {

        FutureTask<VgPosition[]> eventTask = null;

        final VgPosition[] data = new VgPosition[1];

        if (mapView == null) {
            return null;
        }

        eventTask = new FutureTask<>(
                new Runnable() {
                    @Override
                    public void run() {
                        data[0] = geoConvertToDefaultSRS(pos);
                    }
                }, data);
        mapView.runOrQueueEvent(eventTask);

        VgPosition[] eventResult = new VgPosition[1];
        try {
            eventResult = eventTask.get();
        } catch (Exception E) {
            E.printStackTrace();
        }
        return eventResult[0];
    }

    /**
     * Works on a copy, so the caller's position is untouched. If the layer is missing or invalid,
     * the copy comes back unconverted in its original SRS.
     */
    private VgPosition convertToLayerSRS(VgPosition geoPosition, String layerName) {
        if (mapView == null || positionToolbox == null) {
            return null;
        }

        VgPosition position = new VgPosition(geoPosition);
        VgLayerRefPtr layerPtr = mapView.getApplication().editEngine().editLayerManager().editLayer(layerName);
        if (layerPtr != null && layerPtr.isValid()) {
            positionToolbox.geoConvert(position, layerPtr.getSRS());
        }
        return position;
    }

    /**
     * Starts as inside. When a dataset descriptor exists, latitude and longitude must lie within
     * its min/max y and x, edges included. The descriptor corners are compared as stored, without
     * the geographic conversion that checkInsideDataset applies. Example: longitude bounds 2..3
     * and latitude bounds 48..49 accept (48.5, 3.0). The building and floor must also be found in
     * the scene store; without a store the result is false.
     */
    private boolean checkInsideBuilding(VMEPosition position) {

        boolean __inBound = true;

        if (database != null) {
            VgIDatabaseDatasetDescriptor dat_desc = database.getCurrentDatasetDescriptor();
            if (dat_desc != null) {

                __inBound = !(position.getLatitude() > dat_desc.getMMaximum().getMYOrLatitude() ||
                        position.getLatitude() < dat_desc.getMMinimum().getMYOrLatitude() ||
                        position.getLongitude() > dat_desc.getMMaximum().getMXOrLongitude() ||
                        position.getLongitude() < dat_desc.getMMinimum().getMXOrLongitude());
            }
        }

        // special case
        if (sceneStore != null) {

            // One-element arrays act as out-parameters for findBuildingAndFloor; only its boolean
            // result is used here.
            BuildingInfo[] __bi = new BuildingInfo[1];
            FloorInfo[] __fi = new FloorInfo[1];

            boolean level_found = sceneStore.findBuildingAndFloor(position.getScene().getBuildingID(), position.getScene().getFloorID(), __bi, __fi);
            __inBound = __inBound && level_found;
        } else {
            __inBound = false;
        }
        return __inBound;
    }



    /**
     * Converts a copy to the null SRS reference. The callers of toGeoPosition read that result as
     * longitude and latitude.
     */
    private VgPosition geoConvertToDefaultSRS(VgPosition position)
    {
        if (positionToolbox == null) {
            return null;
        }
        VgPosition geoPosition = new VgPosition(position);
        positionToolbox.geoConvert(geoPosition, VgSRSConstRefPtr.getNull());


        return geoPosition;
    }

    /**
     * Returns the absolute toolbox distance, or 0 when the map view or toolbox is missing. This
     * calls the toolbox directly, with no queued task.
     */
    public double computeDistance(VgPosition startPosition, VgPosition endPosition)
    {
        double resultValue = 0.0;


        if (mapView != null && positionToolbox != null) {
            resultValue = Math.abs(positionToolbox.computeDistance(startPosition, endPosition));
        }
        return resultValue;
    }

    /**
     * Sums consecutive segment lengths: for A,B,C the total is d(A,B) + d(B,C). Empty and
     * single-point vectors give 0.
     */
    public double computePathLength(VgPositionVector points)
    {
        double totalDistance = 0.0;

        int pathSize = (int)points.size();
        if (pathSize > 1) {
            for (int i = 0; i < pathSize - 1; i++) {
                totalDistance += computeDistance(points.get(i), points.get(i + 1));
            }
        }
        return totalDistance;
    }

    public VgPosition makePosition(final double x, final double y, final double z)
    {
        return createPositionOnUiThread(x, y, z);
    }

    public VgPosition viewPointToPosition(final VgIViewPoint viewPoint) {
        return viewPointToPositionOnUiThread(viewPoint);
    }

    public VgPosition toVgPosition(final VMEPosition pos)
    {
        return toVgPositionOnUiThread(pos);
    }

    public VMEPosition toVMEPosition(final VgPosition vgPos, final String layerName) {
        return toVMEPositionOnUiThread(vgPos, layerName);
    }

    public Boolean pickGeographicPoint(final double x, final double y, final VgPosition geoPoint)
    {
        return pickGeographicPointOnUiThread(x, y, geoPoint);
    }

    /**
     * getBoundaries fills boundMin and boundMax. If it fails, or there is no manipulator, the
     * result is false. Otherwise the bounds become a closed geographic rectangle that is tested
     * through the queued polygon check.
     */
    public boolean isInsideManipulatorBounds(VgPosition point)
    {
        VgPosition boundMin = new VgPosition();
        VgPosition boundMax = new VgPosition();

        boolean inside = false;
        if (manipulator != null && manipulator.getBoundaries(boundMin, boundMax)) {
            VgPositionVector vector = createBoundingRectangle(boundMin, boundMax);

            inside = isInsidePolygon(point, vector);

            // Clean srs for each edge
            for (int i = 0; i < vector.size(); i++) {
                if (vector.get(i) != null) {
                    vector.get(i).setMSRS(VgSRSConstRefPtr.getNull());
                }
            }
        }
        return inside;
    }

    public boolean isInsidePolygon(VgPosition point, VgPositionVector vector)
    {
        return isInsidePolygonOnUiThread(point, vector);
    }

    /**
     * Fills location[0] with the position placed at the middle of the floor's height range
     */
    public boolean fillPositionWithHeight(VMEPosition pos, VgPosition[] location) {
        // Returns true only when the building check passes, the building and floor are found, the
        // chosen layer name is non-empty and the module reports a height range. location[0] is
        // left untouched in every other case.
        boolean inbound = false;

        if (sceneStore != null && mapModule != null && isInsideBuilding(pos)) {
            final String floorLayerName;
            BuildingInfo[] buildingInfo = new BuildingInfo[1];
            FloorInfo[] floorInfo = new FloorInfo[1];

            boolean valid = sceneStore != null && sceneStore.findBuildingAndFloor(pos.getScene().getBuildingID(), pos.getScene().getFloorID(), buildingInfo, floorInfo);
            if (valid) {
                if (floorInfo[0] != null) {
                    floorLayerName = floorInfo[0].layerName;
                } else {
                    // When the floor record is absent, the scene store's default layer name is
                    // used.
                    floorLayerName = sceneStore.defaultLayerName;
                }
                if (!floorLayerName.isEmpty()) {
                    float[] maxHeight = new float[1];
                    float[] minHeight = new float[1];
                    if (mapModule.getHeightRangeForLayer(floorLayerName, minHeight, maxHeight)) {
                        // Example: a range of 0 to 4 puts the position at height 2.0.
                        float floorHeight = (minHeight[0] + maxHeight[0]) / 2.0f;
                        location[0] = new VgPosition(pos.getLongitude(), pos.getLatitude(), floorHeight);
                        inbound = true;
                    }
                }
            }
        }
        return inbound;
    }

    public double computeHeight(final VgIViewPoint viewPoint) {
        return computeHeightOnUiThread(viewPoint);
    }

    public float computeHeadingAngle(VgPosition startPos, VgPosition endPos)
    {
        if (mapView != null && positionToolbox != null) {
            // Builds a reference point one unit from startPos at heading 0 and pitch 0, so the
            // angle is measured from heading 0 toward endPos. The result is 0 when the map view or
            // toolbox is missing.
            VgPosition northPos = positionToolbox.offsetPosition(startPos, 0.0, 0.0, 1.0);
            return (float)positionToolbox.computeHeadingAngle(startPos, northPos, endPos);
        }
        return 0.0f;
    }

    public VgPosition toLayerPosition(final VgPosition geoPosition, String layerName) {
        return toLayerPositionOnUiThread(geoPosition, layerName);
    }

    public boolean isInsideDataset(final VgPosition pos) {
        return isInsideDatasetOnUiThread(pos);
    }

    public boolean isInsideBuilding(VMEPosition position) {
        return isInsideBuildingOnUiThread(position);
    }

    public VgPosition toGeoPosition(final VgPosition pos) {
        return toGeoPositionOnUiThread(pos);
    }
}
