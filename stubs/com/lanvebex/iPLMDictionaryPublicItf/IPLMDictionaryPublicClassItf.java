// Stands in for the platform's dictionary class (a type).
package com.lanvebex.iPLMDictionaryPublicItf;

import matrix.db.Context;

public interface IPLMDictionaryPublicClassItf {
	boolean isKindOf(Context context, String type);
}
