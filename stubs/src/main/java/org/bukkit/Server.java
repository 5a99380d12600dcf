// Stand-in for the Bukkit type Server: loads a plug-in from its plugin.yml, keeps worlds, dispatches commands.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final Map<String, World> worlds = new HashMap<String, World>();
	private final Map<String, JavaPlugin> commands = new HashMap<String, JavaPlugin>();
	private final PluginManager pluginManager = new PluginManager();
	private final Logger logger = Logger.getLogger("Server");

	public Server() {
		Bukkit.setServer(this);
	}

	/**
	 * This takes a name and replaces any world already stored under it, whereas Bukkit's Server
	 * takes a WorldCreator here.
	 */
	public World createWorld(String name) {
		World world = new World();
		worlds.put(name, world);
		return world;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Logger getLogger() {
		return logger;
	}

	/**
	 * The holder is dropped here, whereas a Bukkit inventory keeps it and returns it from
	 * getHolder.
	 */
	public Inventory createInventory(InventoryHolder holder, int size, String title) {
		return new Inventory(size, title);
	}

	/** Creates the plug-in named by plugin.yml's main, registers its commands and enables it. */
	public JavaPlugin loadPlugin(ClassLoader loader, File pluginsFolder) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			if (in == null) {
				throw new IllegalArgumentException("No plugin.yml on the class path");
			}
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")), loader);
		@SuppressWarnings("unchecked")
		Map<String, Object> declared = (Map<String, Object>) description.get("commands");
		if (declared != null) {
			for (String name : declared.keySet()) {
				commands.put(name.toLowerCase(), plugin);
			}
		}
		plugin.onEnable();
		return plugin;
	}

	/** Runs a command line as the sender: the first word is the label, the rest its arguments. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
		String label = words[0].toLowerCase();
		// Only the command names in plugin.yml are registered, so aliases declared there are not
		// found, unlike in Bukkit. Any permission listed for a command is also not checked before
		// onCommand runs, whereas Bukkit tests it first.
		JavaPlugin plugin = commands.get(label);
		if (plugin == null) {
			sender.sendMessage("Unknown command: " + label);
			return false;
		}
		return plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 1, words.length));
	}

	/** The start: player Steve, an op in world "world", runs each line of standard input as a command. */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		World world = server.createWorld("world");
		server.loadPlugin(Thread.currentThread().getContextClassLoader(), new File("plugins"));
		Player steve = new Player("Steve", new Location(world, 0, 64, 0));
		steve.setOp(true);
		System.out.println("Steve is in world \"world\". Type a command (pvp, spy, pyro, archer, snowman, creeper, soup); end of input stops.");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (line.trim().isEmpty()) {
				continue;
			}
			steve.getMessages().clear();
			steve.openInventory(null);
			System.out.println("> /" + line.trim());
			steve.performCommand(line);
			for (String message : steve.getMessages()) {
				System.out.println("  message: " + plain(message));
			}
			PlayerInventory inventory = steve.getInventory();
			print("slot", inventory);
			ItemStack[] armour = {inventory.getHelmet(), inventory.getChestplate(), inventory.getLeggings(), inventory.getBoots()};
			String[] parts = {"helmet", "chestplate", "leggings", "boots"};
			for (int i = 0; i < armour.length; i++) {
				if (armour[i] != null) {
					System.out.println("  " + parts[i] + ": " + plain(armour[i].toString()));
				}
			}
			for (PotionEffect effect : steve.getActivePotionEffects()) {
				System.out.println("  effect: " + effect.getType() + " " + (effect.getAmplifier() + 1));
			}
			if (steve.getOpenInventory() != null) {
				System.out.println("  opened \"" + plain(steve.getOpenInventory().getTitle()) + "\":");
				print("  slot", steve.getOpenInventory());
			}
		}
	}

	/** Prints the filled slots, a run of equal items on one line. */
	private static void print(String what, Inventory inventory) {
		for (int slot = 0, end; slot < inventory.getSize(); slot = end) {
			ItemStack item = inventory.getItem(slot);
			for (end = slot + 1; end < inventory.getSize() && String.valueOf(inventory.getItem(end)).equals(String.valueOf(item)); end++) {
			}
			if (item != null) {
				System.out.println("  " + what + " " + slot + (end - slot > 1 ? "-" + (end - 1) : "") + ": " + plain(item.toString()));
			}
		}
	}

	/** Drops the colour codes, which a terminal does not show. */
	private static String plain(String text) {
		return text.replaceAll("§.", "");
	}
}
