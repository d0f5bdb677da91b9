// Stands in for the platform's navigable object.
package com.lanvebex.platform.model.itf.nav;

public interface INavBus {
}
