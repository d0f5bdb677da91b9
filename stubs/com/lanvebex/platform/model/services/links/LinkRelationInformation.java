// Stands in for the platform's description of a link: the groups of objects that it points to.
package com.lanvebex.platform.model.services.links;

import java.util.List;

import com.lanvebex.platform.model.itf.nav.INavBus;

public class LinkRelationInformation {
	private final List<List<INavBus>> pointedObjects;

	public LinkRelationInformation(List<List<INavBus>> pointedObjects) {
		this.pointedObjects = pointedObjects;
	}

	public List<List<INavBus>> getPointedObjects() {
		return pointedObjects;
	}
}
