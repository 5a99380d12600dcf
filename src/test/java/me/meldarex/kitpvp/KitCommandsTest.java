/*
 * Runs the plug-in's kit and soup commands on the stub server that PluginTest builds fresh before
 * each test. It checks the messages, inventory slots, armour, potion effects and leather colours
 * that each command leaves. kit() is the shared path: it grants one permission, takes the kit,
 * checks that every slot is filled, and checks that a second try in the same life is refused.
 * guards covers the refusals: a sender that is not a player, a world other than the enabled one
 * without the bypass permission, a missing kit permission, and a command with extra words.
 */
package me.meldarex.kitpvp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.junit.jupiter.api.Test;

class KitCommandsTest extends PluginTest {

	@Test
	void enablingWritesTheConfig() throws Exception {
		// Enabling already happened in PluginTest.load. The folder name Kitpvp comes from
		// plugin.yml's name, which Server.loadPlugin passes to init. The saved text is also the
		// failure message, so a miss prints the whole file.
		String saved = new String(Files.readAllBytes(new File(plugins, "Kitpvp/config.yml").toPath()), StandardCharsets.UTF_8);
		assertTrue(saved.contains("enabledworld: world"), saved);
	}

	/** Takes the kit, checks its message and that all 36 slots are filled, and that a second kit is refused. */
	private Player kit(String kit, String message) {
		// Only the one kit permission is granted: kit "pvp" gives "kitpvp.pvp". This proves no
		// other permission, such as bypass or op, is needed in the enabled world.
		Player p = player("kitpvp." + kit);
		assertTrue(p.performCommand(kit));
		assertEquals(PREFIX + message, last(p));
		// Slots 0 to 35 cover the hotbar and the main inventory of a player. A single empty slot
		// fails here and names its number.
		for (int slot = 0; slot < 36; slot++) {
			assertNotNull(p.getInventory().getItem(slot), "slot " + slot);
		}
		// The return value is not asserted; only the refusal message shows that the
		// one-kit-per-life rule held.
		p.performCommand(kit);
		assertEquals(PREFIX + "§cYou can only get 1 kit per life!", last(p));
		return p;
	}

	/**
	 * Each slot is compared as text in the form the stub ItemStack prints it. An empty slot
	 * appears as "null", so a gap shows up in the joined string.
	 */
	private static String items(PlayerInventory pi, int... slots) {
		List<String> items = new ArrayList<String>();
		for (int slot : slots) {
			items.add(String.valueOf(pi.getItem(slot)));
		}
		return String.join(", ", items);
	}

	private static String armour(PlayerInventory pi) {
		return pi.getHelmet() + ", " + pi.getChestplate() + ", " + pi.getLeggings() + ", " + pi.getBoots();
	}

	/** The colours of the leather chestplate, leggings and boots. */
	private static List<Color> colours(PlayerInventory pi) {
		List<Color> colours = new ArrayList<Color>();
		// The helmet is left out because the creeper and snowman helmets are a skull and a snow
		// block, not leather. The cast would throw on a piece without LeatherArmorMeta.
		for (ItemStack armour : new ItemStack[] {pi.getChestplate(), pi.getLeggings(), pi.getBoots()}) {
			colours.add(((LeatherArmorMeta) armour.getItemMeta()).getColor());
		}
		return colours;
	}

	@Test
	void pvpKit() {
		Player p = kit("pvp", "§3You succesfully received the PvP kit!");
		PlayerInventory pi = p.getInventory();
		// Slots 0, 1 and 35 are spot checks; kit() has already shown that every slot holds
		// something.
		assertEquals("DIAMOND_SWORD x1, MUSHROOM_SOUP x1, MUSHROOM_SOUP x1", items(pi, 0, 1, 35));
		assertEquals("IRON_HELMET x1, IRON_CHESTPLATE x1, IRON_LEGGINGS x1, IRON_BOOTS x1", armour(pi));
	}

	@Test
	void spyKit() {
		Player p = kit("spy", "§0You succesfully received the Spy kit!");
		PlayerInventory pi = p.getInventory();
		assertEquals("STONE_SWORD x1 {DAMAGE_ALL=4}, MUSHROOM_SOUP x1", items(pi, 0, 35));
		assertEquals("LEATHER_HELMET x1, LEATHER_CHESTPLATE x1, LEATHER_LEGGINGS x1, LEATHER_BOOTS x1", armour(pi));
		// Each effect prints as type, amplifier and duration. A duration of 2147483647 is
		// Integer.MAX_VALUE ticks, so the kit's effects are set to the longest duration an int can
		// hold.
		assertEquals("[SPEED 3 2147483647, NIGHT_VISION 5 2147483647]", effects(p));
	}

	@Test
	void pyroKit() {
		Player p = kit("pyro", "§6You succesfully received the Pyro kit!");
		PlayerInventory pi = p.getInventory();
		// One arrow in slot 9 is enough because the bow carries ARROW_INFINITE.
		assertEquals("GOLD_SWORD x1 {FIRE_ASPECT=1}, BOW x1 {ARROW_FIRE=1, ARROW_DAMAGE=2, ARROW_INFINITE=1}, MUSHROOM_SOUP x1, ARROW x1, MUSHROOM_SOUP x1",
				items(pi, 0, 1, 8, 9, 35));
		assertEquals("LEATHER_HELMET x1, GOLD_CHESTPLATE x1, GOLD_LEGGINGS x1, LEATHER_BOOTS x1", armour(pi));
		assertEquals("[FIRE_RESISTANCE 3 2147483647]", effects(p));
	}

	@Test
	void archerKit() {
		Player p = kit("archer", "§c>>§7---You succesfully received the Archer kit!--§c>");
		PlayerInventory pi = p.getInventory();
		assertEquals("BOW x1 {ARROW_DAMAGE=3, ARROW_INFINITE=1}, MUSHROOM_SOUP x1, ARROW x1, MUSHROOM_SOUP x1", items(pi, 0, 8, 9, 35));
		assertEquals("LEATHER_HELMET x1, LEATHER_CHESTPLATE x1, LEATHER_LEGGINGS x1, LEATHER_BOOTS x1", armour(pi));
	}

	@Test
	void creeperKit() {
		Player p = kit("creeper", "§aYou succesfully received the Creeper kit!");
		PlayerInventory pi = p.getInventory();
		assertEquals("BOW x1 \"§aCreeper bow\" {ARROW_INFINITE=1}, MUSHROOM_SOUP x1, ARROW x1 \"§aCreeper arrow\", MUSHROOM_SOUP x1",
				items(pi, 0, 8, 9, 35));
		// SKULL_ITEM:4 is data value 4, which is CREEPER in the order of the SkullType stub. Level
		// 100 of PROTECTION_EXPLOSIONS is far above that enchantment's maximum of 4, so the kit
		// must add it as an unsafe level.
		assertEquals("SKULL_ITEM:4 x1, LEATHER_CHESTPLATE x1 {PROTECTION_EXPLOSIONS=100}, LEATHER_LEGGINGS x1 {PROTECTION_EXPLOSIONS=100}, "
				+ "LEATHER_BOOTS x1 {PROTECTION_EXPLOSIONS=100}", armour(pi));
		assertEquals(Arrays.asList(Color.GREEN, Color.GREEN, Color.GREEN), colours(pi));
	}

	@Test
	void snowmanKit() {
		Player p = kit("snowman", "§fYou succesfully received the Snowman kit!");
		PlayerInventory pi = p.getInventory();
		assertEquals("SNOW_BALL x20 \"§6Snowbomb\", DIAMOND_SWORD x1 \"§6Snowman's sword\" {DAMAGE_ALL=1}, "
				+ "BOW x1 \"§fSnowman bow\" {ARROW_INFINITE=1, ARROW_DAMAGE=2}, ICE x1 \"§9Snowman's ice\", MUSHROOM_SOUP x1, ARROW x1, MUSHROOM_SOUP x1",
				items(pi, 0, 1, 2, 3, 8, 9, 35));
		assertEquals("SNOW_BLOCK x1, LEATHER_CHESTPLATE x1, LEATHER_LEGGINGS x1, LEATHER_BOOTS x1", armour(pi));
		assertEquals(Arrays.asList(Color.WHITE, Color.WHITE, Color.WHITE), colours(pi));
	}

	@Test
	void soupRefillOpensAChestOfSoup() {
		Player p = player("kitpvp.refill");
		p.performCommand("soup");
		Inventory chest = p.getOpenInventory();
		// 27 slots make three rows of nine, and every one of them must hold a single soup.
		assertEquals(27, chest.getSize());
		assertEquals("§9Soup", chest.getTitle());
		for (int slot = 0; slot < 27; slot++) {
			assertEquals("MUSHROOM_SOUP x1", String.valueOf(chest.getItem(slot)));
		}

		// A player with no permissions at all must get the refusal and have no inventory opened.
		Player refused = player();
		refused.performCommand("soup");
		assertEquals(PREFIX + "§cYou aren't permitted to use this!", last(refused));
		assertNull(refused.getOpenInventory());
	}

	@Test
	void guards() {
		List<String> told = new ArrayList<String>();
		// A sender that is not a Player, with every permission, so only the player check can
		// refuse it. Its messages are collected into told.
		CommandSender console = new CommandSender() {
			public void sendMessage(String message) {
				told.add(message);
			}

			public boolean hasPermission(String node) {
				return true;
			}
		};
		server.dispatchCommand(console, "pvp");
		assertEquals("[" + PREFIX + "§cThis command is for players only!]", told.toString());

		// "arena" is not the enabledworld written to the config, so a kit there needs
		// kitpvp.bypass.
		Location arena = new Location(server.createWorld("arena"), 0, 64, 0);
		Player outside = player(arena, "kitpvp.pvp");
		outside.performCommand("pvp");
		assertEquals(PREFIX + "§cYou can't use this plugin in this world!", last(outside));
		assertNull(outside.getInventory().getItem(0));
		Player bypassing = player(arena, "kitpvp.pvp", "kitpvp.bypass");
		bypassing.performCommand("pvp");
		// With bypass the kit is given; the held item is the diamond sword that pvpKit finds in
		// slot 0.
		assertEquals("DIAMOND_SWORD x1", String.valueOf(bypassing.getItemInHand()));

		// Holding the spy permission does not unlock pvp, but spy itself still works for the same
		// player afterwards.
		Player unpermitted = player("kitpvp.spy");
		unpermitted.performCommand("pvp");
		assertEquals(PREFIX + "§cYou don't have the permission for this kit!", last(unpermitted));
		unpermitted.performCommand("spy");
		assertEquals(PREFIX + "§0You succesfully received the Spy kit!", last(unpermitted));

		Player arguing = player("kitpvp.pvp");
		// The stub server splits "pvp now" into label "pvp" and argument "now". The plug-in then
		// gives neither a message nor items.
		arguing.performCommand("pvp now");
		assertTrue(arguing.getMessages().isEmpty());
		assertNull(arguing.getInventory().getItem(0));
	}
}
