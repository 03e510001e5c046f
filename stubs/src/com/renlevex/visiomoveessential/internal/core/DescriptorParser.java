// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.core;

import com.renlevex.visiomoveessential.models.VMEMapDescriptor;

import org.json.JSONObject;

/**
 * Reads a map descriptor (descriptor.json).
 */
public class DescriptorParser {
    private final JSONObject json;

    public DescriptorParser(JSONObject json) {
        this.json = json;
    }

    public VMEMapDescriptor parse() {
        return new VMEMapDescriptor(json);
    }
}
