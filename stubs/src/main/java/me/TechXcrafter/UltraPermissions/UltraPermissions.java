// Stand-in for the UltraPermissions plug-in: its groups and users, read at start from a YAML file
// of two sections, groups and users, each keyed by name; save() writes one of them back.
package me.TechXcrafter.UltraPermissions;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.TechXcrafter.UltraPermissions.storage.Group;
import me.TechXcrafter.UltraPermissions.storage.User;

import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class UltraPermissions extends JavaPlugin {

	private static Path file;
	private static Map<String, Map<String, Object>> saved;
	private static Map<String, Group> groups;
	private static Map<String, User> users;

	public UltraPermissions(String file) {
		UltraPermissions.file = Paths.get(file);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onEnable() {
		saved = new LinkedHashMap<>();
		if (Files.exists(file)) {
			try (Reader in = Files.newBufferedReader(file)) {
				saved.putAll(new Yaml().load(in));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		saved.putIfAbsent("groups", new LinkedHashMap<>());
		saved.putIfAbsent("users", new LinkedHashMap<>());
		groups = new LinkedHashMap<>();
		users = new LinkedHashMap<>();
		saved.get("groups").forEach((name, data) -> groups.put(name, new Group(name, new LinkedHashMap<>((Map<String, Object>) data))));
		saved.get("users").forEach((name, data) -> users.put(name, new User(name, new LinkedHashMap<>((Map<String, Object>) data))));
	}

	public static List<Group> getGroups() {
		return new ArrayList<>(groups.values());
	}

	/**
	 * Null when there is no group of that name.
	 */
	public static Group getGroup(String name) {
		return groups.get(name);
	}

	public static Group createGroup(String name) {
		return groups.computeIfAbsent(name, n -> new Group(n, new LinkedHashMap<>()));
	}

	/**
	 * The user of that name, made when there is none.
	 */
	public static User getUserFromName(String name) {
		return users.computeIfAbsent(name, n -> new User(n, new LinkedHashMap<>()));
	}

	/**
	 * Called by the storage classes: stores one group's or user's data under its section and
	 * writes the file.
	 */
	public static synchronized void save(String section, String name, Map<String, Object> data) {
		saved.get(section).put(name, data);
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = Files.newBufferedWriter(file)) {
			new Yaml(options).dump(saved, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
