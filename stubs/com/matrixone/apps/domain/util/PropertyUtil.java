// Stands in for the platform server's schema names: the name is what follows the symbolic prefix.
package com.matrixone.apps.domain.util;

import matrix.db.Context;

public class PropertyUtil {
	public static String getSchemaProperty(Context context, String symbolicName) {
		return symbolicName.substring(symbolicName.indexOf('_') + 1);
	}
}
