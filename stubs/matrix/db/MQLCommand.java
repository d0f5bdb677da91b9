// Stands in for the platform server's bound MQL command: answers "print policy NAME" from the run's data.
package matrix.db;

import java.util.HashMap;
import java.util.Map;

import matrix.util.MatrixException;

public class MQLCommand {
	public static Map<String, String> execWithBind(Context context, String command, String[] args, String[] selects) throws MatrixException {
		String[] words = bind(command, args);
		if (words.length != 3 || !words[0].equals("print") || !words[1].equals("policy")) {
			throw new MatrixException("Unsupported command " + command);
		}
		Map<String, String> values = new HashMap<>();
		for (String select : selects) {
			values.put(select, context.getData(words[2] + "." + select));
		}
		return values;
	}

	/** The command's words, each $n replaced by args[n-1]. */
	public static String[] bind(String command, String[] args) {
		String[] words = command.trim().split("\\s+");
		for (int i = 0; i < words.length; i++) {
			if (words[i].matches("\\$\\d+")) {
				words[i] = args[Integer.parseInt(words[i].substring(1)) - 1];
			}
		}
		return words;
	}
}
