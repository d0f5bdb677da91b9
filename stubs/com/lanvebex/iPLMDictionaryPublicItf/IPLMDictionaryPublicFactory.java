// Stands in for the platform's dictionary: "<type>.derived=<parent type>" in the run's data is the type hierarchy.
package com.lanvebex.iPLMDictionaryPublicItf;

public class IPLMDictionaryPublicFactory {
	public IPLMDictionaryPublicItf getDictionary() {
		return (context, type) -> (ctx, kind) -> {
			for (String ancestor = type; ancestor != null; ancestor = ctx.getData(ancestor + ".derived")) {
				if (ancestor.equals(kind)) {
					return true;
				}
			}
			return false;
		};
	}
}
