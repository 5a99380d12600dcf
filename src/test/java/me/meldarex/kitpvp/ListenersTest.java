/*
 * Fires Bukkit events through the stub server's PluginManager and checks how the plug-in's
 * listeners react. The events cover kit signs being written and clicked, deaths, explosions,
 * projectile hits, hits with ice, and eating soup. Each test starts on a new server with the
 * enabled world from PluginTest. The stub World records explosions and effects in lists, so their
 * power, place and count can be asserted. signs() pairs each kit name as typed with the coloured
 * first line the plug-in writes back, and signUse clicks signs bearing those coloured lines.
 */
package me.meldarex.kitpvp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class ListenersTest extends PluginTest {
	/**
	 * The asserts after each call rely on the listeners having run by the time callEvent returns.
	 */
	private void fire(Event event) {
		server.getPluginManager().callEvent(event);
	}

	/** Each kit's sign text as typed, in another case, and as the plug-in colours it. */
	private static Map<String, String> signs() {
		// A LinkedHashMap keeps the insertion order, so the loops below run in a fixed order. Keys
		// such as "[SPY]" and "[Soup]" check that the typed text is matched regardless of case.
		Map<String, String> signs = new LinkedHashMap<String, String>();
		signs.put("[pvp]", "§3[PvP]");
		signs.put("[SPY]", "§0[Spy]");
		signs.put("[pyro]", "§6[Pyro]");
		signs.put("[archer]", "§e[>>-Archer->]");
		signs.put("[SNOWMAN]", "§f[Snowman]");
		signs.put("[creeper]", "§a[Creeper]");
		signs.put("[Soup]", "§1[Soup]");
		return signs;
	}

	@Test
	void signCreation() {
		Player writer = player("kitpvp.signcreate");
		for (Map.Entry<String, String> sign : signs().entrySet()) {
			// The event changes this array in place, which is why it is asserted after firing.
			// "mine" on the second line must be replaced by PREFIX.
			String[] lines = {sign.getKey(), "mine", "", ""};
			fire(new SignChangeEvent(writer, lines));
			assertEquals(Arrays.asList(sign.getValue(), PREFIX, "", ""), Arrays.asList(lines));
		}
		String[] typed = {"[PvP]", "mine", "", ""};
		// Without kitpvp.signcreate, even the exact text "[PvP]" is left as typed.
		fire(new SignChangeEvent(player(), typed));
		assertEquals(Arrays.asList("[PvP]", "mine", "", ""), Arrays.asList(typed));
	}

	/**
	 * The sign sits in the block's state, where a listener must look for it.
	 */
	private static Block sign(String line0) {
		Sign sign = new Sign();
		sign.setLine(0, line0);
		return new Block(sign);
	}

	@Test
	void signUse() {
		for (Map.Entry<String, String> sign : signs().entrySet()) {
			// The command comes from lower-casing the key and removing every non-word character:
			// "[SNOWMAN]" becomes "snowman" and "[Soup]" becomes "soup".
			String command = sign.getKey().toLowerCase().replaceAll("\\W", "");
			if (command.equals("soup")) {
				// The soup sign needs both signuse and refill, and it opens the same chest as the
				// soup command.
				Player p = player("kitpvp.signuse", "kitpvp.refill");
				fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, sign(sign.getValue())));
				assertEquals("§9Soup", p.getOpenInventory().getTitle());
			} else {
				Player p = player("kitpvp.signuse", "kitpvp." + command);
				fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, sign(sign.getValue())));
				assertTrue(last(p).contains("You succesfully received the"), command + ": " + p.getMessages());
				// A second click in the same life goes through the one-kit rule, just as the
				// command does.
				fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, sign(sign.getValue())));
				assertEquals(PREFIX + "§cYou can only get 1 kit per life!", last(p));
			}
		}

		// This player holds the kit permission but not signuse. The sign click must be refused.
		Player unpermitted = player("kitpvp.pvp");
		fire(new PlayerInteractEvent(unpermitted, Action.RIGHT_CLICK_BLOCK, sign("§3[PvP]")));
		// Right-clicking the air with a null block must cause neither an error nor a second
		// message. That is why exactly one message is expected.
		fire(new PlayerInteractEvent(unpermitted, Action.RIGHT_CLICK_AIR, null));
		assertEquals(Arrays.asList(PREFIX + "§cYou are not permitted to use this sign!"), unpermitted.getMessages());
		assertNull(unpermitted.getInventory().getItem(0));

		Player clicking = player("kitpvp.signuse", "kitpvp.pvp");
		// Neither a left click on a kit sign nor a right click on a plain block may give a kit or
		// a message.
		fire(new PlayerInteractEvent(clicking, Action.LEFT_CLICK_BLOCK, sign("§3[PvP]")));
		fire(new PlayerInteractEvent(clicking, Action.RIGHT_CLICK_BLOCK, new Block(new BlockState())));
		assertTrue(clicking.getMessages().isEmpty());
		assertNull(clicking.getInventory().getItem(0));
	}

	@Test
	void deathInTheEnabledWorld() {
		Player p = player("kitpvp.creeper");
		p.performCommand("creeper");
		// Speed, night vision and fire resistance are the effects the kits give, while slowness is
		// not. After death only SLOW remains, so the death listener removes only the kit effects.
		p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 0));
		p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 100, 0));
		p.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 100, 0));
		p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 0));
		// The drops list must be mutable because the listener empties it.
		List<ItemStack> drops = new ArrayList<ItemStack>(Arrays.asList(new ItemStack(Material.BOW)));
		PlayerDeathEvent death = new PlayerDeathEvent(p, drops, 30);
		fire(death);
		assertTrue(drops.isEmpty());
		assertEquals(0, death.getDroppedExp());
		assertEquals("[SLOW 0 100]", effects(p));
		assertEquals(Arrays.asList(Sound.IRONGOLEM_HIT), p.getSounds());
		// The creeper death makes one blast of power 4 at the player's height of 64.
		assertEquals(1, world.getExplosions().size());
		World.Explosion blast = world.getExplosions().get(0);
		assertEquals(4, blast.getPower());
		assertEquals(64, blast.getLocation().getY());
		// A second death without taking the creeper kit again adds no blast. The command that
		// follows succeeds, so death also resets the one-kit rule.
		fire(new PlayerDeathEvent(p, new ArrayList<ItemStack>(), 0));
		assertEquals(1, world.getExplosions().size());
		p.performCommand("creeper");
		assertEquals(PREFIX + "§aYou succesfully received the Creeper kit!", last(p));

		World arena = server.createWorld("arena");
		// This player is in "arena", outside the enabled world, and can take a kit only through
		// bypass. Drops, experience, effects, sound and blast are all left untouched on death
		// there.
		Player elsewhere = player(new Location(arena, 0, 64, 0), "kitpvp.creeper", "kitpvp.bypass");
		elsewhere.performCommand("creeper");
		elsewhere.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 0));
		drops = new ArrayList<ItemStack>(Arrays.asList(new ItemStack(Material.BOW)));
		death = new PlayerDeathEvent(elsewhere, drops, 30);
		fire(death);
		assertEquals(1, drops.size());
		assertEquals(30, death.getDroppedExp());
		assertEquals("[SPEED 0 100]", effects(elsewhere));
		assertTrue(elsewhere.getSounds().isEmpty());
		assertTrue(arena.getExplosions().isEmpty());
		elsewhere.setPermission("kitpvp.pvp", true);
		// The PvP kit is granted after the death in arena, so the one-kit rule was reset there as
		// well.
		elsewhere.performCommand("pvp");
		assertEquals(PREFIX + "§3You succesfully received the PvP kit!", last(elsewhere));
		// A new Player with the same name dies in the enabled world. The kit last taken under that
		// name is pvp, and world's explosion count stays at 1.
		Player back = new Player(elsewhere.getName(), new Location(world, 0, 64, 0));
		fire(new PlayerDeathEvent(back, new ArrayList<ItemStack>(), 0));
		assertEquals(1, world.getExplosions().size());
	}

	@Test
	void explosionsBreakNoBlocks() {
		// The listener empties the explosion's block list, so no block is broken.
		List<Block> blocks = new ArrayList<Block>(Arrays.asList(new Block(new BlockState())));
		fire(new EntityExplodeEvent(blocks));
		assertTrue(blocks.isEmpty());
	}

	@Test
	void creeperBowArrowsExplode() {
		Player shooter = player("kitpvp.creeper");
		shooter.performCommand("creeper");
		// The arrow lands at 5,64,5 from a player holding the creeper kit, and the blast of power
		// 1.5 is made there.
		fire(new ProjectileHitEvent(new Arrow(new Location(world, 5, 64, 5), shooter)));
		assertEquals(1, world.getExplosions().size());
		assertEquals(1.5F, world.getExplosions().get(0).getPower());
		assertEquals(5, world.getExplosions().get(0).getLocation().getX());
		List<String> smoke = new ArrayList<String>();
		for (Map.Entry<Location, Effect> effect : world.getEffects()) {
			Location at = effect.getKey();
			smoke.add(effect.getValue() + " " + at.getX() + "," + at.getY() + "," + at.getZ());
		}
		// Five puffs of smoke appear: at the point, one block along z, one along x, then 1.5
		// blocks along z and along x. playEffect clones each location, so each puff keeps the
		// point it was made at even if the plug-in moves the same Location afterwards.
		assertEquals(Arrays.asList("SMOKE 5.0,64.0,5.0", "SMOKE 5.0,64.0,6.0", "SMOKE 6.0,64.0,5.0", "SMOKE 5.0,64.0,6.5",
				"SMOKE 6.5,64.0,5.0"), smoke);

		Player archer = player("kitpvp.archer");
		archer.performCommand("archer");
		// An archer's arrow adds no blast and no smoke: the counts stay at 1 and 5.
		fire(new ProjectileHitEvent(new Arrow(new Location(world, 5, 64, 5), archer)));
		assertEquals(1, world.getExplosions().size());
		assertEquals(5, world.getEffects().size());
	}

	@Test
	void snowbombBlindsThoseBesideIt() {
		// The thrower and the player beside are each half a block from the landing point at
		// 10,64,10, and away is 2 blocks from it. Only beside is blinded, so the thrower is passed
		// over and 2 blocks is out of reach.
		Player thrower = player(new Location(world, 10, 64, 10.5));
		Player beside = player(new Location(world, 10.5, 64, 10));
		Player away = player(new Location(world, 12, 64, 10));
		fire(new ProjectileHitEvent(new Snowball(new Location(world, 10, 64, 10), thrower)));
		// The snowbomb makes an explosion of power 0, and the blindness has amplifier 1 for 140
		// ticks.
		assertEquals(0, world.getExplosions().get(0).getPower());
		assertEquals("[BLINDNESS 1 140]", effects(beside));
		assertEquals("[]", effects(thrower));
		assertEquals("[]", effects(away));
	}

	@Test
	void iceFreezesThePlayerHit() {
		Player attacker = player();
		Player victim = player();
		// A hit with ice slows the victim at amplifier 2 for 140 ticks and sends them a message.
		// The ice is used up, leaving AIR in the attacker's hand.
		attacker.setItemInHand(new ItemStack(Material.ICE));
		fire(new EntityDamageByEntityEvent(attacker, victim));
		assertEquals("[SLOW 2 140]", effects(victim));
		assertEquals("§9You are frozen!", last(victim));
		assertEquals(Material.AIR, attacker.getItemInHand().getType());

		Player other = player();
		// A hit with any other item, here a sword, changes nothing.
		attacker.setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
		fire(new EntityDamageByEntityEvent(attacker, other));
		assertEquals("[]", effects(other));
		assertTrue(other.getMessages().isEmpty());
		assertEquals(Material.DIAMOND_SWORD, attacker.getItemInHand().getType());
	}

	@Test
	void soupHeals() {
		Player p = player();
		p.setItemInHand(new ItemStack(Material.MUSHROOM_SOUP));
		// Health 10 plus the soup's 7 gives 17, and the soup becomes a bowl.
		p.setHealth(10);
		fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, null));
		assertEquals(17, p.getHealth());
		assertEquals(Material.BOWL, p.getItemInHand().getType());

		p.setItemInHand(new ItemStack(Material.MUSHROOM_SOUP));
		fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, new Block(new BlockState())));
		// At 17, adding 7 gives 24, which Math.min caps to the maximum of 20. A click on a block
		// also counts.
		assertEquals(20, p.getHealth());

		p.setItemInHand(new ItemStack(Material.MUSHROOM_SOUP));
		fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, null));
		// At full health the soup is neither eaten nor turned into a bowl.
		assertEquals(Material.MUSHROOM_SOUP, p.getItemInHand().getType());

		p.setHealth(10);
		// At health 10, a left click with soup and a right click with a sword both leave the
		// health at 10.
		fire(new PlayerInteractEvent(p, Action.LEFT_CLICK_BLOCK, new Block(new BlockState())));
		p.setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
		fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, null));
		assertEquals(10, p.getHealth());
		assertEquals(Material.DIAMOND_SWORD, p.getItemInHand().getType());
	}
}
