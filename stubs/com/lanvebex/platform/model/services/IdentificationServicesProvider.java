// Stands in for the platform's identification services: builds identifiers from the run's data.
package com.lanvebex.platform.model.services;

import com.lanvebex.platform.model.Oxid;

import matrix.db.Context;
import matrix.util.MatrixException;

public class IdentificationServicesProvider {
	public static OxidService getOxidService() {
		return new OxidService();
	}

	public static class OxidService {
		/** The identifier of the object named by its physical id (or its id). */
		public Oxid getOxidFromPid(Context context, String pid) throws MatrixException {
			return new Oxid(context.select(pid, "physicalid"), context.select(pid, "type"));
		}
	}
}
