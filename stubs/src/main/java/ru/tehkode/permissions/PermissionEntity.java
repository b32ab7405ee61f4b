// Stand-in for PermissionsEx: what groups and users share, read from their entry in its YAML file.
package ru.tehkode.permissions;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class PermissionEntity {

	private final String name;
	protected final Map<String, Object> data;

	protected PermissionEntity(String name, Map<String, Object> data) {
		this.name = name;
		this.data = data != null ? data : Collections.emptyMap();
	}

	public String getName() {
		return name;
	}

	/**
	 * Reads only this entry, while PermissionsEx gives a user who has no prefix of its own its
	 * groups' prefix.
	 */
	public String getPrefix() {
		return String.valueOf(data.getOrDefault("prefix", ""));
	}

	public String getSuffix() {
		return String.valueOf(data.getOrDefault("suffix", ""));
	}

	@SuppressWarnings("unchecked")
	protected static List<String> strings(Map<?, ?> data, String key) {
		return data == null ? Collections.emptyList() : (List<String>) ((Map<String, Object>) data).getOrDefault(key, Collections.emptyList());
	}
}
