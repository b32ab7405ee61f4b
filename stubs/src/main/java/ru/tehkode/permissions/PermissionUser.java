// Stand-in for PermissionsEx: a user, known by name, with its groups in order.
package ru.tehkode.permissions;

import java.util.List;
import java.util.Map;

public class PermissionUser extends PermissionEntity {

	private final PermissionGroup[] groups;

	PermissionUser(String name, Map<String, Object> data, List<PermissionGroup> groups) {
		super(name, data);
		this.groups = groups.toArray(new PermissionGroup[0]);
	}

	public PermissionGroup[] getGroups() {
		return groups;
	}

	public String[] getGroupNames() {
		String[] names = new String[groups.length];
		for (int i = 0; i < groups.length; i++) {
			names[i] = groups[i].getName();
		}
		return names;
	}
}
