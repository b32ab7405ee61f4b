// Stand-in for UltraPermissions: what groups and users share, their data as the store's file keeps it.
package me.TechXcrafter.UltraPermissions.storage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.TechXcrafter.UltraPermissions.UltraPermissions;

abstract class StoredObject {

	private final String section;
	private final String name;
	protected final Map<String, Object> data;

	StoredObject(String section, String name, Map<String, Object> data) {
		this.section = section;
		this.name = name;
		this.data = data;
	}

	public String getName() {
		return name;
	}

	/**
	 * Lists are replaced, never changed in place, so what save() stored stays as it was saved.
	 */
	@SuppressWarnings("unchecked")
	protected void add(String key, String value) {
		List<String> values = new ArrayList<>((List<String>) data.getOrDefault(key, new ArrayList<String>()));
		if (!values.contains(value)) {
			values.add(value);
		}
		data.put(key, values);
	}

	public void save() {
		UltraPermissions.save(section, name, new LinkedHashMap<>(data));
	}
}
