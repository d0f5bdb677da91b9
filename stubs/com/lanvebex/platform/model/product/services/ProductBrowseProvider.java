// Stands in for the platform's product services: "<id>.deformable=<reference id>" in the run's data makes an object deformed.
package com.lanvebex.platform.model.product.services;

import com.lanvebex.platform.model.itf.nav.INavBusObject;
import com.lanvebex.platform.model.product.DeformablePropertiesValues;
import com.lanvebex.platform.model.product.DeformablePropertiesValues.DeformedStatus;
import com.lanvebex.platform.model.product.itf.IDeformableServices;
import com.lanvebex.platform.model.services.IdentificationServicesProvider;
import com.lanvebex.platform.model.services.NavigationServicesProvider;

public class ProductBrowseProvider {
	public static IDeformableServices getDeformableServices() {
		return (context, object) -> {
			String reference = context.getData(context.resolve(object.getOxid().getPhysicalid()) + ".deformable");
			if (reference == null) {
				return new DeformablePropertiesValues(DeformedStatus.NotDeformed, null);
			}
			INavBusObject deformable = NavigationServicesProvider.getNavBusProvider().createNavBusObject(context,
					IdentificationServicesProvider.getOxidService().getOxidFromPid(context, reference));
			return new DeformablePropertiesValues(DeformedStatus.Deformed, deformable);
		};
	}
}
