// Stands in for the platform server's interface of a lifecycle transition check.
package com.matrixone.vplm.teamengineeringparameter.itf;

import matrix.db.Context;

public interface ITeamEngineeringTransitionControls {
	/** args: {object id, target state}; 0 accepts the promotion, 1 rejects it. */
	int runTransitionControl(Context context, String[] args) throws Exception;
}
