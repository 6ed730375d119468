// Stand-in for the Bukkit API: a view on nested maps, read by dotted paths such as "item.id".
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

	protected final Map<String, Object> map;

	public ConfigurationSection(Map<String, Object> map) {
		this.map = map;
	}

	/** @param deep ignored: the keys of this section only */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(map.keySet());
	}

	private Object get(String path) {
		Object value = map;
		for(String key : path.split("\\."))
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value;
	}

	/** Sets the value at a path below existing sections; null removes it. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		int dot = path.lastIndexOf('.');
		Map<String, Object> parent = dot < 0 ? map : (Map<String, Object>) get(path.substring(0, dot));
		if(value == null)
			parent.remove(path.substring(dot + 1));
		else
			parent.put(path.substring(dot + 1), value);
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
	}

	public int getInt(String path, int def) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	public String getString(String path, String def) {
		Object value = get(path);
		return value == null ? def : value.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if(value instanceof List)
			for(Object line : (List<?>) value)
				list.add(String.valueOf(line));
		return list;
	}
}
