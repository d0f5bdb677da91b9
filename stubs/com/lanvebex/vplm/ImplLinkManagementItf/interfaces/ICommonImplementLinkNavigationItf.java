// Stands in for the platform's navigation of implement links.
package com.lanvebex.vplm.ImplLinkManagementItf.interfaces;

import java.util.List;

import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicClassItf;
import com.lanvebex.platform.model.itf.nav.INavBusObject;
import com.lanvebex.platform.model.services.links.LinkRelationInformation;

import matrix.db.Context;
import matrix.util.MatrixException;

public interface ICommonImplementLinkNavigationItf {
	/** One list of implement links for each implementing reference. */
	List<List<String>> getImplLinksFromImplementingReference(Context context, IPLMDictionaryPublicClassItf linkClass, List<INavBusObject> references) throws MatrixException;

	/** What each link points to. */
	List<LinkRelationInformation> getImplementedFromListOfLinks(Context context, List<String> links, boolean[] mode) throws MatrixException;
}
