// Stands in for the platform's dictionary of types.
package com.lanvebex.iPLMDictionaryPublicItf;

import matrix.db.Context;

public interface IPLMDictionaryPublicItf {
	IPLMDictionaryPublicClassItf getClass(Context context, String type);
}
