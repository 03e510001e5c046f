/*
 * Wraps one category's ID, together with the name and icon read from its JSON object.
 */
package com.renlevex.visiomoveessential.models;

import org.json.JSONObject;

public class VMECategory {
	private final String categoryId;
	private final String name;
	private final String icon;

	public VMECategory(String categoryId, JSONObject categoryObject) {
		this.categoryId = categoryId;
		// A missing name or icon key yields an empty string rather than null.
		this.name = categoryObject.optString("name", "");
		this.icon = categoryObject.optString("icon", "");
	}

	public String getID() {
		return categoryId;
	}

	public String getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}
}
