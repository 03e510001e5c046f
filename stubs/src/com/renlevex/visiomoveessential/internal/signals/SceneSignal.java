// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential): a state machine signal.
package com.renlevex.visiomoveessential.internal.signals;

import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.abaf.api.Signal;
import com.renlevex.visiomoveessential.internal.core.CameraConfig;
import com.renlevex.visiomoveessential.internal.core.SceneLayerResolver;
import com.renlevex.visiomoveessential.internal.data.VenueData;

/**
 * The map parameters: its scene layers (the five resolver fields name the same resolver), its
 * camera settings (config is cameraConfig) and its venue data.
 */
@Signal(name = "ParametersLoaded")
public class SceneSignal extends AbstractSignal {
    public final SceneLayerResolver layerResolver;
    public final SceneLayerResolver sceneLayerResolver;
    public final SceneLayerResolver sceneResolver;
    public final SceneLayerResolver resolver;
    public final SceneLayerResolver nameResolver;
    public final CameraConfig cameraConfig;
    public final CameraConfig config;
    public final VenueData venueData;

    public SceneSignal(SceneLayerResolver layerResolver, CameraConfig cameraConfig, VenueData venueData) {
        this.layerResolver = layerResolver;
        this.sceneLayerResolver = layerResolver;
        this.sceneResolver = layerResolver;
        this.resolver = layerResolver;
        this.nameResolver = layerResolver;
        this.cameraConfig = cameraConfig;
        this.config = cameraConfig;
        this.venueData = venueData;
    }
}
