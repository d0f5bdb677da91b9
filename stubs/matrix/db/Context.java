// Stands in for the platform server's session context: it holds the run's data, the locale and the notices sent.
package matrix.db;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import matrix.util.MatrixException;

public class Context {
	private final Properties data;
	private final List<String> notices = new ArrayList<>();

	public Context(Properties data) {
		this.data = data;
	}

	/** The stand-in's session is the context itself. */
	public Context getSession() {
		return this;
	}

	public Locale getLocale() {
		return Locale.getDefault();
	}

	public List<String> getNotices() {
		return notices;
	}

	/** The data value of a key, or null. */
	public String getData(String key) {
		return data.getProperty(key);
	}

	/** The data id of an object named by its id or its physical id. */
	public String resolve(String id) throws MatrixException {
		for (String key : data.stringPropertyNames()) {
			if (key.startsWith(id + ".")) {
				return id;
			}
		}
		for (String key : data.stringPropertyNames()) {
			if (key.endsWith(".physicalid") && id.equals(data.getProperty(key))) {
				return key.substring(0, key.length() - ".physicalid".length());
			}
		}
		throw new MatrixException("No object " + id);
	}

	/** The value of an object's selectable, empty when absent. */
	public String select(String id, String selectable) throws MatrixException {
		return data.getProperty(resolve(id) + "." + selectable, "");
	}
}
