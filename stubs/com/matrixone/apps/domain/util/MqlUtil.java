// Stands in for the platform server's MQL: "print bus ID select ... dump [SEP]" and "notice TEXT", on the run's data.
package com.matrixone.apps.domain.util;

import java.util.Arrays;
import java.util.StringJoiner;

import matrix.db.Context;
import matrix.db.MQLCommand;
import matrix.util.MatrixException;

public class MqlUtil {
	public static String mqlCommand(Context context, String command, String[] args) throws MatrixException {
		String[] words = MQLCommand.bind(command, args);
		if (words.length == 2 && words[0].equals("notice")) {
			context.getNotices().add(words[1]);
			return "";
		}
		int dump = Arrays.asList(words).indexOf("dump");
		if (words.length < 5 || !words[0].equals("print") || !words[1].equals("bus") || !words[3].equals("select") || dump < 0) {
			throw new MatrixException("Unsupported command " + command);
		}
		StringJoiner values = new StringJoiner(dump + 1 < words.length ? words[dump + 1] : ",");
		for (int i = 4; i < dump; i++) {
			values.add(context.select(words[2], words[i]));
		}
		return values.toString();
	}
}
