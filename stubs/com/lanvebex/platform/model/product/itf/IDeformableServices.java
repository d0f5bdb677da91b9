// Stands in for the platform's deformable services.
package com.lanvebex.platform.model.product.itf;

import com.lanvebex.platform.model.itf.nav.INavBusObject;
import com.lanvebex.platform.model.product.DeformablePropertiesValues;

import matrix.db.Context;
import matrix.util.MatrixException;

public interface IDeformableServices {
	DeformablePropertiesValues getDeformablePropertiesValues(Context context, INavBusObject object) throws MatrixException;
}
