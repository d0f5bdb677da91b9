// Stands in for the platform server's business object: reads its selectables from the run's data.
package com.matrixone.apps.domain;

import matrix.db.Context;
import matrix.util.MatrixException;

public class DomainObject {
	public static final String SELECT_TYPE = "type";
	public static final String SELECT_NAME = "name";
	public static final String SELECT_REVISION = "revision";
	public static final String SELECT_CURRENT = "current";
	public static final String SELECT_POLICY = "policy";

	private final String id;

	private DomainObject(String id) {
		this.id = id;
	}

	public static DomainObject newInstance(Context context, String id) {
		return new DomainObject(id);
	}

	public String getInfo(Context context, String selectable) throws MatrixException {
		return context.select(id, selectable);
	}
}
