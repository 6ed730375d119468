package BrariLia.Database;

import java.util.LinkedHashMap;

/**
 * Ordered column and value pairs: a row, a schema of column types, or WHERE conditions that must all
 * match.
 */
public class KeyValue extends LinkedHashMap<String, String> {

	public KeyValue(String key, String value) {
		add(key, value);
	}

	public KeyValue add(String key, String value) {
		put(key, value);
		return this;
	}

	public String getString(String key) {
		return get(key);
	}

}
