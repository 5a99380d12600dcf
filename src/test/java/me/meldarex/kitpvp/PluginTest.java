package me.meldarex.kitpvp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Loads Kitpvp from its own plugin.yml into a new server with the enabled world "world". */
abstract class PluginTest {
	static final String PREFIX = "§c[§6Kitpvp§c]";

	@TempDir
	File plugins;
	Server server;
	World world;
	private int players;

	@BeforeEach
	void load() throws Exception {
		server = new Server();
		world = server.createWorld("world");
		server.loadPlugin(getClass().getClassLoader(), plugins);
	}

	/** A player who is not an op, in the enabled world, with just these permissions. */
	Player player(String... permissions) {
		return player(new Location(world, 0, 64, 0), permissions);
	}

	Player player(Location at, String... permissions) {
		Player p = new Player("Player" + ++players, at);
		for (String permission : permissions) {
			p.setPermission(permission, true);
		}
		return p;
	}

	static String effects(Player p) {
		List<String> effects = new ArrayList<String>();
		for (PotionEffect effect : p.getActivePotionEffects()) {
			effects.add(effect.getType() + " " + effect.getAmplifier() + " " + effect.getDuration());
		}
		return effects.toString();
	}

	static String last(Player p) {
		return p.getMessages().get(p.getMessages().size() - 1);
	}
}
