// Stand-in for UltraPermissions: a group, with its permissions and the groups it inherits from.
package me.TechXcrafter.UltraPermissions.storage;

import java.util.Map;

import me.TechXcrafter.UltraPermissions.storage.objects.SaveType;

public class Group extends StoredObject {

	public Group(String name, Map<String, Object> data) {
		super("groups", name, data);
	}

	/**
	 * Every permission is kept on this server alone, whatever the save type.
	 */
	public void addPermission(String permission, SaveType type) {
		add("permissions", permission);
	}

	public void setDefault(boolean isDefault) {
		data.put("default", isDefault);
	}

	public void setPrefix(String prefix) {
		data.put("prefix", prefix);
	}

	public void setSuffix(String suffix) {
		data.put("suffix", suffix);
	}

	public void addInheritance(Group group) {
		add("inherits", group.getName());
	}
}
