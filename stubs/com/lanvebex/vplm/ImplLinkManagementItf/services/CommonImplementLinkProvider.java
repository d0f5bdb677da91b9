// Stands in for the platform's implement links: "<id>.implementlinks=L1,L2" and "<link>.pointed=<id>,<id>" in the run's data.
package com.lanvebex.vplm.ImplLinkManagementItf.services;

import java.util.ArrayList;
import java.util.List;

import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicClassItf;
import com.lanvebex.platform.model.itf.nav.INavBus;
import com.lanvebex.platform.model.itf.nav.INavBusObject;
import com.lanvebex.platform.model.services.IdentificationServicesProvider;
import com.lanvebex.platform.model.services.NavigationServicesProvider;
import com.lanvebex.platform.model.services.links.LinkRelationInformation;
import com.lanvebex.vplm.ImplLinkManagementItf.interfaces.ICommonImplementLinkNavigationItf;

import matrix.db.Context;
import matrix.util.MatrixException;

public class CommonImplementLinkProvider {
	public static ICommonImplementLinkNavigationItf getCommonImplementLinkNavigationItf() {
		return new ICommonImplementLinkNavigationItf() {
			public List<List<String>> getImplLinksFromImplementingReference(Context context, IPLMDictionaryPublicClassItf linkClass, List<INavBusObject> references) throws MatrixException {
				List<List<String>> links = new ArrayList<>();
				for (INavBusObject reference : references) {
					links.add(list(context.getData(context.resolve(reference.getOxid().getPhysicalid()) + ".implementlinks")));
				}
				return links;
			}

			public List<LinkRelationInformation> getImplementedFromListOfLinks(Context context, List<String> links, boolean[] mode) throws MatrixException {
				List<LinkRelationInformation> informations = new ArrayList<>();
				for (String link : links) {
					List<INavBus> pointed = new ArrayList<>();
					for (String id : list(context.getData(link + ".pointed"))) {
						pointed.add(NavigationServicesProvider.getNavBusProvider().createNavBusObject(context,
								IdentificationServicesProvider.getOxidService().getOxidFromPid(context, id)));
					}
					informations.add(new LinkRelationInformation(pointed.isEmpty() ? List.of() : List.of(pointed)));
				}
				return informations;
			}
		};
	}

	private static List<String> list(String values) {
		return values == null || values.isEmpty() ? List.of() : List.of(values.split(","));
	}
}
