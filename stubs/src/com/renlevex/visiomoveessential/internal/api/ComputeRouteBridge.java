// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.api;

import com.renlevex.visiomoveessential.callbacks.VMEComputeRouteCallback;
import com.renlevex.visiomoveessential.models.VMERouteRequest;

import java.util.List;

public interface ComputeRouteBridge {
    void computeRoute(VMERouteRequest request, VMEComputeRouteCallback completion);

    List<String> getAttributes();

    List<String> getModalities();

    void setExcludedAttributes(List<String> attributes);

    void setExcludedModalities(List<String> modalities);
}
