// Stand-in server: plays a Minecraft server's part for the plug-in, and no more. It serves the
// update API on 127.0.0.1, enables the PermissionsEx and UltraPermissions stand-ins, loads the
// plug-in from its jar, then runs typed lines as players' commands and clicks.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import me.TechXcrafter.UltraPermissions.UltraPermissions;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class StandInServer {

	private final World world = new World("world");
	private final Map<String, Player> players = new HashMap<>();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final HttpServer updateApi;
	private final JavaPlugin plugin;

	/**
	 * @param pluginJar the plug-in's jar, or a folder of its classes and plugin.yml
	 * @param permissionsEx the PermissionsEx file; null leaves PermissionsEx out
	 * @param version what the update API reports; null for the plug-in's own version
	 */
	public StandInServer(File pluginJar, String permissionsEx, String ultraPermissions, String version) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { pluginJar.toURI().toURL() }, StandInServer.class.getClassLoader());
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(new Yaml().load(in));
		}
		byte[] latest = (version != null ? version : description.getVersion()).getBytes(StandardCharsets.UTF_8);
		updateApi = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		updateApi.createContext("/legacy/update.php", exchange -> {
			exchange.sendResponseHeaders(200, latest.length);
			exchange.getResponseBody().write(latest);
			exchange.close();
		});
		updateApi.start();
		System.setProperty("spigot.api", "http://127.0.0.1:" + updateApi.getAddress().getPort());

		Bukkit.setServer(new PluginManager(), scheduler);
		if (permissionsEx != null) {
			enable(new PermissionsEx(permissionsEx), new PluginDescriptionFile(Map.of("name", "PermissionsEx")));
		}
		enable(new UltraPermissions(ultraPermissions), new PluginDescriptionFile(Map.of("name", "UltraPermissions")));
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		enable(plugin, description);
	}

	private static void enable(JavaPlugin plugin, PluginDescriptionFile description) {
		plugin.init(description);
		Bukkit.getPluginManager().enablePlugin(plugin);
	}

	/**
	 * Runs one typed line, "<player> /<command> [args]" or "<player> click <slot>", and gives what
	 * the player was told and the screen it has open.
	 */
	public String run(String line) {
		String[] words = line.trim().split("\\s+");
		CommandSender sender = words[0].equals("console") ? Bukkit.getConsoleSender() : players.computeIfAbsent(words[0], name -> new Player(name, world));
		if (words[1].startsWith("/")) {
			String label = words[1].substring(1);
			PluginCommand command = plugin.isEnabled() ? plugin.getCommand(label) : null;
			if (command == null || command.getExecutor() == null) {
				sender.sendMessage("Unknown command. Type \"/help\" for help.");
			} else {
				command.execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
			}
		} else if (words[1].equals("click") && sender instanceof Player && ((Player) sender).getOpenInventory() != null) {
			Inventory inventory = ((Player) sender).getOpenInventory();
			int slot = Integer.parseInt(words[2]);
			InventoryClickEvent event = new InventoryClickEvent((Player) sender, inventory, slot);
			Bukkit.getPluginManager().callEvent(event);
			// As on a server, a click that no handler cancels takes the item out of its slot.
			if (!event.isCancelled()) {
				inventory.setItem(slot, null);
			}
		}
		return sender instanceof Player ? show((Player) sender) : "";
	}

	private static String show(Player player) {
		StringBuilder out = new StringBuilder();
		player.getMessages().forEach(message -> out.append("told: ").append(ChatColor.stripColor(message)).append('\n'));
		player.getMessages().clear();
		Inventory inventory = player.getOpenInventory();
		if (inventory == null) {
			return out.append("no screen open\n").toString();
		}
		out.append("screen: ").append(ChatColor.stripColor(inventory.getTitle())).append('\n');
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				String name = item.hasItemMeta() ? ChatColor.stripColor(item.getItemMeta().getDisplayName()) : "";
				out.append(String.format("%d %s %d %d %s%n", slot, item.getType(), item.getDurability(), item.getAmount(), name));
			}
		}
		return out.toString();
	}

	/**
	 * Waits for the plug-in's tasks still running, then stops the update API.
	 */
	public void stop() throws InterruptedException {
		scheduler.shutdown();
		updateApi.stop(0);
	}

	/**
	 * Arguments: the plug-in's jar, the PermissionsEx file ("none" leaves PermissionsEx out), the
	 * UltraPermissions file and, optionally, the version the update API reports.
	 */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File(args[0]), args[1].equals("none") ? null : args[1], args[2], args.length > 3 ? args[3] : null);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			try {
				System.out.print(line.trim().isEmpty() ? "" : server.run(line));
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		server.stop();
	}
}
