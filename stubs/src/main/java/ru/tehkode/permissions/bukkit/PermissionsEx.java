// Stand-in for the PermissionsEx plug-in: on enable it reads its groups and users from its YAML file.
package ru.tehkode.permissions.bukkit;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import ru.tehkode.permissions.PermissionManager;

public class PermissionsEx extends JavaPlugin {

	private static PermissionManager manager;
	private final String file;

	public PermissionsEx(String file) {
		this.file = file;
	}

	@Override
	public void onEnable() {
		try (Reader in = Files.newBufferedReader(Paths.get(file))) {
			manager = new PermissionManager(new Yaml().load(in));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static PermissionManager getPermissionManager() {
		return manager;
	}
}
