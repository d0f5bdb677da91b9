// Stands in for the platform server's part: loads a check by name and runs it on a promotion.
package com.matrixone.vplm.teamengineeringparameter;

import java.io.FileReader;
import java.io.Reader;
import java.util.Properties;

import com.matrixone.vplm.teamengineeringparameter.itf.ITeamEngineeringTransitionControls;

import matrix.db.Context;

public class TransitionControlRunner {
	/** args: data file, check class name, object id, target state. */
	public static void main(String[] args) throws Exception {
		if (args.length != 4) {
			System.err.println("Usage: <data file> <check class name> <object id> <target state>");
			System.exit(2);
		}
		Properties data = new Properties();
		try (Reader reader = new FileReader(args[0])) {
			data.load(reader);
		}
		Context context = new Context(data);
		ITeamEngineeringTransitionControls check = (ITeamEngineeringTransitionControls) Class.forName(args[1])
				.getDeclaredConstructor().newInstance();
		int result = check.runTransitionControl(context, new String[] { args[2], args[3] });
		context.getNotices().forEach(System.out::println);
		System.out.println("returned " + result);
	}
}
