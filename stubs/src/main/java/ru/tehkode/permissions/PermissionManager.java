// Stand-in for PermissionsEx: its groups and users, read from a YAML file of two sections,
// groups and users, each keyed by name.
package ru.tehkode.permissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;

public class PermissionManager {

	private final Map<String, PermissionGroup> groups = new LinkedHashMap<>();
	private final List<PermissionUser> users = new ArrayList<>();

	@SuppressWarnings("unchecked")
	public PermissionManager(Map<String, Object> yaml) {
		Map<String, Map<String, Object>> groupData = (Map<String, Map<String, Object>>) yaml.getOrDefault("groups", Collections.emptyMap());
		groupData.forEach((name, data) -> groups.put(name, new PermissionGroup(name, data)));
		// Parents are linked once every group exists, so a parent may be listed after its child.
		groupData.forEach((name, data) -> PermissionEntity.strings(data, "parents").forEach(parent -> groups.get(name).parents.add(groups.get(parent))));
		List<PermissionGroup> defaults = new ArrayList<>();
		for (PermissionGroup group : groups.values()) {
			if (group.isDefault(null)) {
				defaults.add(group);
			}
		}
		((Map<String, Map<String, Object>>) yaml.getOrDefault("users", Collections.emptyMap())).forEach((name, data) -> {
			List<PermissionGroup> userGroups = new ArrayList<>();
			PermissionEntity.strings(data, "groups").forEach(group -> userGroups.add(groups.get(group)));
			users.add(new PermissionUser(name, data, userGroups.isEmpty() ? defaults : userGroups));
		});
	}

	public List<PermissionGroup> getGroups() {
		return new ArrayList<>(groups.values());
	}

	public List<PermissionGroup> getGroupList() {
		return getGroups();
	}

	public List<PermissionUser> getUsers() {
		return users;
	}

	/**
	 * The listed user whose name gives that UUID on this server, or null.
	 */
	public PermissionUser getUser(UUID uuid) {
		for (PermissionUser user : users) {
			if (Bukkit.getOfflinePlayer(user.getName()).getUniqueId().equals(uuid)) {
				return user;
			}
		}
		return null;
	}
}
