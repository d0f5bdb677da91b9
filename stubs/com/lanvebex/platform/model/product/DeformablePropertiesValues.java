// Stands in for the platform's deformable properties of an object: whether it is deformed, and its deformable reference.
package com.lanvebex.platform.model.product;

import com.lanvebex.platform.model.itf.nav.INavBusObject;

public class DeformablePropertiesValues {
	public enum DeformedStatus { NotDeformed, Deformed }

	private final DeformedStatus deformedStatus;
	private final INavBusObject associatedDeformable;

	public DeformablePropertiesValues(DeformedStatus deformedStatus, INavBusObject associatedDeformable) {
		this.deformedStatus = deformedStatus;
		this.associatedDeformable = associatedDeformable;
	}

	public DeformedStatus getDeformedStatus() {
		return deformedStatus;
	}

	public INavBusObject getAssociatedDeformable() {
		return associatedDeformable;
	}
}
