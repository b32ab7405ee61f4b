// Stand-in for PermissionsEx: a group, with its permissions, those of each world, and its parents.
package ru.tehkode.permissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PermissionGroup extends PermissionEntity {

	final List<PermissionGroup> parents = new ArrayList<>();

	PermissionGroup(String name, Map<String, Object> data) {
		super(name, data);
	}

	/**
	 * The group's own permissions, then those it has in that world alone.
	 */
	public List<String> getPermissions(String world) {
		List<String> permissions = new ArrayList<>(strings(data, "permissions"));
		permissions.addAll(strings((Map<?, ?>) data.get("worlds"), world));
		return permissions;
	}

	public boolean isDefault(String world) {
		return Boolean.TRUE.equals(data.get("default"));
	}

	public List<PermissionGroup> getParents() {
		return parents;
	}
}
