/*
 * Names where a scene is by a building ID and a floor ID. When both are empty, the context counts
 * as outside, and isOutside and toString branch on that.
 */
package com.renlevex.visiomoveessential.models;

public class VMESceneContext {
	private String buildingId;
	private String floorId;
	
	
	/**
	 * Both IDs start empty, so a default context is outside.
	 */
	public VMESceneContext() {
		super();
		this.buildingId = "";
		this.floorId = "";
	}

	/**
	 * The IDs are stored as given. isOutside needs both to be non-null.
	 */
	public VMESceneContext(String buildingId, String floorId) {
		this.buildingId = buildingId;
		this.floorId = floorId;
	}
	
	public boolean equals(VMESceneContext other) {
		// The == check matches two references to the same string, including two nulls. Otherwise
		// this side's ID must be non-null for equals.
		if (this.getBuildingID() == other.getBuildingID() || this.getBuildingID().equals(other.getBuildingID())) {
			if (this.getFloorID() == other.getFloorID() || this.getFloorID().equals(other.getFloorID())) {
				return true;
			}
		}
		return false;
	}
	
	public String getBuildingID() {
		return buildingId;
	}
	
	public String getFloorID() {
		return floorId;
	}
	
	/**
	 * A building ID with an empty floor ID is not outside.
	 */
	public boolean isOutside() {
		return (buildingId.isEmpty() && floorId.isEmpty());
	}
	
	@Override
	public String toString() {
		StringBuilder s = new StringBuilder();
		// getClass reports a subclass's own name. A sample inside result is
		// "VMESceneContext{Building ID=b1, Floor ID=f2}".
		String class_name = this.getClass().getSimpleName();
		if (isOutside()) {
			s.append(class_name);
			s.append("{Outside}");
		} else {
			s.append(class_name);
			s.append("{Building ID=");
			s.append(getBuildingID());
			s.append(", Floor ID=");
			s.append(getFloorID());
			s.append("}");
		}
		return s.toString();
	}
}
