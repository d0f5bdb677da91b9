// Stands in for the platform's navigation services: a navigable object is known by its identifier.
package com.lanvebex.platform.model.services;

import com.lanvebex.platform.model.itf.nav.INavBusProvider;

public class NavigationServicesProvider {
	public static INavBusProvider getNavBusProvider() {
		return (context, oxid) -> () -> oxid;
	}
}
