// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The engine: database, camera, layers and instances; a frame draws nothing and then runs the post-
 * draw callbacks.
 */
public class VgIEngine {
    private final VgIDatabase database = new VgIDatabase();
    private final VgICamera camera = new VgICamera();
    private final VgLayerManager layerManager = new VgLayerManager();
    private final VgInstanceFactory instanceFactory = new VgInstanceFactory();
    private final VgAnimationManager animationManager = new VgAnimationManager();
    private final VgFontManager fontManager = new VgFontManager();
    private final VgPositionToolbox positionToolbox = new VgPositionToolbox();
    private final List<VgIEnginePostDrawCallback> postDrawCallbacks = new CopyOnWriteArrayList<>();

    public VgIDatabase editDatabase() {
        return database;
    }

    public VgICamera editCamera() {
        return camera;
    }

    public VgLayerManager editLayerManager() {
        return layerManager;
    }

    public VgInstanceFactory editInstanceFactory() {
        return instanceFactory;
    }

    public VgAnimationManager editAnimationManager() {
        return animationManager;
    }

    public VgFontManager editFontManager() {
        return fontManager;
    }

    public VgPositionToolbox getPositionToolbox() {
        return positionToolbox;
    }

    /**
     * The map has no spatial objects, so every query finds none.
     */
    public VgSpatialList execute(VgQuery query) {
        return new VgSpatialList();
    }

    public void addPostDrawCallback(VgIEnginePostDrawCallbackRefPtr callback) {
        if (callback.isValid() && !postDrawCallbacks.contains(callback.get())) {
            postDrawCallbacks.add(callback.get());
        }
    }

    public void removePostDrawCallback(VgIEnginePostDrawCallbackRefPtr callback) {
        postDrawCallbacks.remove(callback.get());
    }

    /**
     * Nothing is ever waiting to load: every count is 0 and the map is loaded.
     */
    public boolean isLoaded(int[] loaded, int[] inProgress, int[] enqueued, int[] pending) {
        loaded[0] = 0;
        inProgress[0] = 0;
        enqueued[0] = 0;
        pending[0] = 0;
        return true;
    }

    public int getLastError() {
        return database.getLastError();
    }

    public String getErrorString(int error) {
        return error == 0 ? "" : "No map configuration at the given path";
    }

    /**
     * Draws one frame, which has nothing on it, then calls the post-draw callbacks.
     */
    void drawFrame() {
        VgIEngineContext context = new VgIEngineContext();
        for (VgIEnginePostDrawCallback callback : postDrawCallbacks) {
            callback.postDraw(context);
        }
    }
}
