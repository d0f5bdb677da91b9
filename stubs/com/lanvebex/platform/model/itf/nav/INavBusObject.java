// Stands in for the platform's navigable business object, known by its identifier.
package com.lanvebex.platform.model.itf.nav;

public interface INavBusObject extends INavBus, IOxIdentifiable {
}
