// Stands in for the platform's object identifier: the physical id and the type of an object.
package com.lanvebex.platform.model;

public class Oxid {
	private final String physicalid;
	private final String type;

	public Oxid(String physicalid, String type) {
		this.physicalid = physicalid;
		this.type = type;
	}

	public String getPhysicalid() {
		return physicalid;
	}

	public String getType() {
		return type;
	}
}
