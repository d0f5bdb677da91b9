// Stands in for the platform's factory of navigable business objects.
package com.lanvebex.platform.model.itf.nav;

import com.lanvebex.platform.model.Oxid;

import matrix.db.Context;

public interface INavBusProvider {
	INavBusObject createNavBusObject(Context context, Oxid oxid);
}
