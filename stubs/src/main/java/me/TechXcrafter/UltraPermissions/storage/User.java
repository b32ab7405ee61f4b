// Stand-in for UltraPermissions: a user, with its main group and subgroups kept by name.
package me.TechXcrafter.UltraPermissions.storage;

import java.util.Map;

public class User extends StoredObject {

	public User(String name, Map<String, Object> data) {
		super("users", name, data);
	}

	public void setCustomPrefix(String prefix) {
		data.put("prefix", prefix);
	}

	public void setCustomSuffix(String suffix) {
		data.put("suffix", suffix);
	}

	/**
	 * Null leaves the user with no main group.
	 */
	public void setGroup(Group group) {
		data.put("group", group == null ? null : group.getName());
	}

	public void addSubGroup(Group group) {
		add("subgroups", group.getName());
	}
}
