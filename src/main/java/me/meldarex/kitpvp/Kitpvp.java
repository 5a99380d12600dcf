/*
 * Runs a kit-based PvP mode limited to one world, which is named by the enabledworld config key.
 * Seven commands (pvp, spy, pyro, archer, creeper, snowman and soup) are handled here. Signs can
 * run these commands when their first line holds a matching colored tag, and dying in that world
 * clears drops, experience and effects. The kit commands and the death handler share two in-memory
 * name lists: one limits players to one kit per life, and the other marks who gets an explosion on
 * death. Explosions never break blocks, and three more listener classes are registered at startup.
 */
package me.meldarex.kitpvp;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * One instance serves as both the plugin and a listener, so the command handler and the event
 * handlers read and write the same two lists. Because the lists live only in fields, a server
 * restart or reload starts them empty.
 */
public class Kitpvp extends JavaPlugin implements Listener {
	
/**
 * Names of players who already took a kit this life. Every kit command refuses while a name is
 * here, and it is cleared on death in any world.
 */
ArrayList<String> kitused = new ArrayList<String>();
/**
 * Names of players who took the creeper kit. A death in the enabled world makes a power-4
 * explosion at the body and then removes the name. A death anywhere else removes it with no blast.
 */
ArrayList<String> creeper = new ArrayList<String>();

	/**
	 * Runs once when the plugin is enabled, before any command or event reaches this class.
	 */
	@Override
	public void onEnable(){		
		// Copies the default values into the loaded configuration and writes it out, so keys such
		// as enabledworld exist in the saved file where admins can edit them.
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		// The three listener objects are created fresh on each enable. Their behavior lives in
		// their own classes; this method only hooks them into the event system.
		getServer().getPluginManager().registerEvents(new EggListener(), this);
		getServer().getPluginManager().registerEvents(new soup(), this);
		getServer().getPluginManager().registerEvents(new PlayerDeath2(), this);
		// Registering this instance is what lets the three @EventHandler methods below receive
		// events. Without this line, only the commands would work.
		getServer().getPluginManager().registerEvents(this, this);
		getServer().getLogger().info(ChatColor.RED + "[" + ChatColor.GOLD + "Kitpvp" + ChatColor.RED + "]" + ChatColor.GREEN + "Kitpvp enabled!");
		
	}
	
	/**
	 * There is no world check, so any explosion that raises this event, in any world, breaks no
	 * blocks. Emptying the block list leaves the blast's other effects in place and only stops
	 * terrain from being destroyed.
	 */
	@EventHandler
	public void onEntityExplode(EntityExplodeEvent e) {
		e.blockList().clear();
	}

	/**
	 * Handles every player death on the server. Full cleanup happens only in the configured world;
	 * deaths elsewhere just release the player's entries in both lists.
	 */
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e){
			
		// Bukkit.getWorld gives null when the configured world is not loaded. The reference
		// comparison then never matches, and deaths only reset the kit.
		World w = Bukkit.getWorld(getConfig().getString("enabledworld"));
		Player p = e.getEntity();
		// This is a reference comparison of World objects. It works because Bukkit returns the
		// same loaded World instance for the same world.
		if(p.getWorld() == w){
		
			// The hit sound plays only for the dying player, at the spot where they died.
			p.playSound(p.getLocation(), Sound.IRONGOLEM_HIT, 1, 1);
			// The speed, night vision and fire resistance given by the spy and pyro kits last
			// about Integer.MAX_VALUE ticks. Removing them here keeps them from carrying over into
			// the next life.
			p.removePotionEffect(PotionEffectType.SPEED);
			p.removePotionEffect(PotionEffectType.NIGHT_VISION);
			p.removePotionEffect(PotionEffectType.FIRE_RESISTANCE);
			
			// Emptying the drop list keeps the kit's soup, gear and arrows from landing on the
			// ground, where other players could pick them up.
			e.getDrops().clear();
			// Setting the dropped experience to zero leaves no orbs behind either.
			e.setDroppedExp(0);
			// Taking the name out lets the player choose a kit again after respawning.
			if(kitused.contains(p.getName())) {kitused.remove(p.getName());}
			// The blast is created at the death location with power 4. The name is then removed,
			// so each creeper kit explodes at most once.
			if(creeper.contains(p.getName())) {p.getWorld().createExplosion(p.getLocation(), 4); creeper.remove(p.getName());}
			
		} else {
			// A kit taken elsewhere with kitpvp.bypass also ends with this life, without the blast.
			kitused.remove(p.getName());
			creeper.remove(p.getName());
		}
	}
	/**
	 * Turns right-clicks on tagged signs into commands run as the clicking player.
	 */
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// A player without kitpvp.signuse gets the message only when he right-clicks a sign.
		if(!p.hasPermission("kitpvp.signuse") && e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getClickedBlock().getState() instanceof Sign){
			// Returning here stops a sign click from going on to run any command.
			p.sendMessage(ChatColor.RED + "[" + ChatColor.GOLD + "Kitpvp" + ChatColor.RED + "]" + ChatColor.RED + "You are not permitted to use this sign!");
			return;
		}
		// Every path below calls getClickedBlock, which is null for clicks in the air. This return
		// must stay ahead of them. The permission check above is safe only because its action test
		// comes before its getClickedBlock call.
		if(e.getAction() != Action.RIGHT_CLICK_BLOCK)
		{
			return;
		}
		if (e.getClickedBlock().getState() instanceof Sign)
		{
			// Each tag is compared, ignoring case, with the sign's first line, including the
			// leading section-sign color code. A sign that reads "[PvP]" with no matching color
			// code triggers nothing.
			Sign s = (Sign) e.getClickedBlock().getState();
			if(s.getLine(0).equalsIgnoreCase("§3[PvP]")){
				// performCommand sends the command back through onCommand as if the player had
				// typed it. The world check, permission check and once-per-life check all still
				// apply to sign clicks.
				p.performCommand("pvp");
			}
			// The nested instanceof tests check the same block that already passed above. So all
			// seven tags are compared in turn, and because no two tags are equal, a sign fires at
			// most one command.
			if (e.getClickedBlock().getState() instanceof Sign)
			{
				if(s.getLine(0).equalsIgnoreCase("§0[Spy]")){
					p.performCommand("spy");
				}
				if (e.getClickedBlock().getState() instanceof Sign)
				{
					if(s.getLine(0).equalsIgnoreCase("§6[Pyro]")){
						p.performCommand("pyro");
					}
					if (e.getClickedBlock().getState() instanceof Sign)
					{
						if(s.getLine(0).equalsIgnoreCase("§e[>>-Archer->]")){
							p.performCommand("archer");
						}
						if (e.getClickedBlock().getState() instanceof Sign)
						{	
							if(s.getLine(0).equalsIgnoreCase("§f[Snowman]")){
								p.performCommand("snowman");
							}
							if (e.getClickedBlock().getState() instanceof Sign)
							{
								if(s.getLine(0).equalsIgnoreCase("§a[Creeper]")){
									p.performCommand("creeper");
								}
								if (e.getClickedBlock().getState() instanceof Sign)
								{
									// The soup tag leads to the refill command, which needs
									// kitpvp.refill rather than a kit permission.
									if(s.getLine(0).equalsIgnoreCase("§1[Soup]")){
									p.performCommand("soup");
									}
								}
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Returns true on every path, so Bukkit never prints a command's usage text. A kit command
	 * with extra arguments, such as "/pvp x", passes every check, gives nothing and returns
	 * silently.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		// Only Player senders have an inventory and a world. The console and command blocks get a
		// message instead.
		if(!(sender instanceof Player)){
			sender.sendMessage(ChatColor.RED + "[" + ChatColor.GOLD + "Kitpvp" + ChatColor.RED + "]" + ChatColor.RED + "This command is for players only!");
			return true;
		}
		
		Player p = (Player) sender;
		PlayerInventory pi = p.getInventory();
		// If the configured world is not loaded, this is null. Then only players holding
		// kitpvp.bypass can use any command, in any world.
		World w = Bukkit.getWorld(getConfig().getString("enabledworld"));
		// Dispatch uses cmd.getName(), the registered command name, so any alias of a command
		// reaches the same branch. Each branch below tests a different name, so at most one of
		// them runs.
		if(p.getWorld() == w || sender.hasPermission("kitpvp.bypass")){
			if(cmd.getName().equalsIgnoreCase("pvp")){
				// The once-per-life check comes before the permission check. A player who already
				// has a kit sees this message even if they also lack the permission for this kit.
				// Every kit branch keeps this same order.
				if(kitused.contains(p.getName())) {p.sendMessage(ChatColor.RED + "[" + ChatColor.GOLD + "Kitpvp" + ChatColor.RED + "]" + ChatColor.RED +"You can only get 1 kit per life!"); return true;}
				if(sender.hasPermission("kitpvp.pvp")){
					if(args.length == 0){
						// Every kit first empties the inventory and strips the three potion
						// effects any kit can give. This way switching from spy or pyro leaves no
						// speed, night vision or fire resistance behind.
						pi.clear();
						p.removePotionEffect(PotionEffectType.FIRE_RESISTANCE);
						p.removePotionEffect(PotionEffectType.NIGHT_VISION);
						p.removePotionEffect(PotionEffectType.SPEED);
						p.sendMessage(ChatColor.RED + "[" + ChatColor.GOLD + "Kitpvp" + ChatColor.RED + "]" + ChatColor.DARK_AQUA + "You succesfully received the PvP kit!");
						
						// addItem puts each stack into the first free slot and returns anything
						// that doesn't fit, which is ignored here. The sword goes to slot 0, and
						// the 35 soups after it bring the total to 36 items.
						pi.addItem(new ItemStack(Material.DIAMOND_SWORD, 1));
						// The armor setters replace whatever is in each armor slot, so earlier
						// armor is overwritten even though it is not cleared.
						pi.setHelmet(new ItemStack(Material.IRON_HELMET));
						pi.setChestplate(new ItemStack(Material.IRON_CHESTPLATE, 1));
						pi.setLeggings(new ItemStack(Material.IRON_LEGGINGS, 1));
						pi.setBoots(new ItemStack(Material.IRON_BOOTS, 1));
						
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						// The name is added only after the kit is fully handed out. An early
						// return before this point leaves the player free to try again.
						kitused.add(p.getName());
						return true;
					}
					
				} else {
					p.sendMessage(ChatColor.RED + "[" + ChatColor.GOLD + "Kitpvp" + ChatColor.RED + "]" + ChatColor.RED + "You don't have the permission for this kit!");
					return true;
				}
			}
			// The refill has no once-per-life check and no kitused entry, so it can be used any
			// number of times while the world or bypass check passes.
			if(cmd.getName().equalsIgnoreCase("soup")){
				if(!sender.hasPermission("kitpvp.refill")){
					p.sendMessage(ChatColor.RED + "[" + ChatColor.GOLD + "Kitpvp" + ChatColor.RED + "]" + ChatColor.RED +"You aren't permitted to use this!");
					return true;
				}
				if(args.length == 0){
					// Chest inventory sizes must be a multiple of 9; 27 gives three rows. Each
					// slot gets one soup, 27 in all. The inventory is not tied to a block, so
					// nothing persists after it closes.
					Inventory inv = Bukkit.createInventory(p, 27, ChatColor.BLUE + "Soup");
					for(int i = 0; i<inv.getSize(); i++){
						inv.setItem(i, new ItemStack(Material.MUSHROOM_SOUP, 1));
					}
					p.openInventory(inv);
				}
			}
			// The spy kit gives speed and night vision, which the death handler removes again.
			if(cmd.getName().equalsIgnoreCase("spy")){
				if(kitused.contains(p.getName())) {p.sendMessage(ChatColor.RED + "[" + ChatColor.GOLD + "Kitpvp" + ChatColor.RED + "]" + ChatColor.RED +"You can only get 1 kit per life!"); return true;}
				if(sender.hasPermission("kitpvp.spy")){
					if(args.length == 0){
						ItemStack ssword = new ItemStack(Material.STONE_SWORD);
						// addEnchantment checks the level against the enchantment's maximum and
						// whether the item can take it. Sharpness 4 on a stone sword passes both
						// checks.
						ssword.addEnchantment(Enchantment.DAMAGE_ALL, 4);
						pi.clear();
						p.removePotionEffect(PotionEffectType.FIRE_RESISTANCE);
						p.removePotionEffect(PotionEffectType.NIGHT_VISION);
						p.removePotionEffect(PotionEffectType.SPEED);
						// This is black text on the chat background.
						p.sendMessage(ChatColor.RED + "[" + ChatColor.GOLD + "Kitpvp" + ChatColor.RED + "]" + ChatColor.BLACK + "You succesfully received the Spy kit!");
						// One sword and 35 soups come to 36 items, the same count as the pvp kit.
						pi.addItem(ssword);
						pi.setHelmet(new ItemStack(Material.LEATHER_HELMET, 1));
						pi.setChestplate(new ItemStack(Material.LEATHER_CHESTPLATE, 1));
						pi.setLeggings(new ItemStack(Material.LEATHER_LEGGINGS, 1));
						pi.setBoots(new ItemStack(Material.LEATHER_BOOTS, 1));
						
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						
						// The amplifier counts from zero, so 3 means Speed IV. A duration of
						// Integer.MAX_VALUE ticks makes the effect last until the next kit or a
						// death in the enabled world removes it.
						p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 3));
						p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, Integer.MAX_VALUE, 5));
						kitused.add(p.getName());
						return true;
						
					}
				} else {
					p.sendMessage(ChatColor.RED + "[" + ChatColor.GOLD + "Kitpvp" + ChatColor.RED + "]" + ChatColor.RED + "You don't have the permission for this kit!");
					return true;
				}
			}
			// The pyro kit pairs a fire-aspect sword with a flame bow and ends with fire
			// resistance.
			if(cmd.getName().equalsIgnoreCase("pyro")){
				if(kitused.contains(p.getName())) {p.sendMessage(ChatColor.RED + "[" + ChatColor.GOLD + "Kitpvp" + ChatColor.RED + "]" + ChatColor.RED +"You can only get 1 kit per life!"); return true;}
				if(sender.hasPermission("kitpvp.pyro")){
					if(args.length == 0){
						ItemStack psword = new ItemStack(Material.GOLD_SWORD);
						psword.addEnchantment(Enchantment.FIRE_ASPECT, 1);
						
						ItemStack pbow = new ItemStack(Material.BOW);
						pbow.addEnchantment(Enchantment.ARROW_FIRE, 1);
						pbow.addEnchantment(Enchantment.ARROW_DAMAGE, 2);
						pbow.addEnchantment(Enchantment.ARROW_INFINITE, 1);
						
						pi.clear();
						p.removePotionEffect(PotionEffectType.FIRE_RESISTANCE);
						p.removePotionEffect(PotionEffectType.NIGHT_VISION);
						p.removePotionEffect(PotionEffectType.SPEED);
						p.sendMessage(ChatColor.RED + "[" + ChatColor.GOLD + "Kitpvp" + ChatColor.RED + "]" + ChatColor.GOLD + "You succesfully received the Pyro kit!");
						pi.addItem(psword);
						// The bow takes slot 1 after the sword in slot 0.
						pi.addItem(pbow);
						pi.setHelmet(new ItemStack(Material.LEATHER_HELMET, 1));
						pi.setChestplate(new ItemStack(Material.GOLD_CHESTPLATE, 1));
						pi.setLeggings(new ItemStack(Material.GOLD_LEGGINGS, 1));
						pi.setBoots(new ItemStack(Material.LEATHER_BOOTS, 1));
						
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						// The sword, the bow and 7 soups fill hotbar slots 0 to 8. The single
						// arrow therefore lands in slot 9, the first slot above the hotbar.
						// Infinity still needs one arrow in the inventory to shoot. The archer,
						// creeper and snowman kits all place their arrow at the same index.
						pi.addItem(new ItemStack(Material.ARROW, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						// Here kitused is filled before the potion effect rather than after it.
						// Either order leaves the same state when the method returns.
						kitused.add(p.getName());
						// The amplifier is 3, the fourth level; no level above the first changes
						// fire resistance.
						p.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, Integer.MAX_VALUE, 3));
						return true;
						}
					} else {
						p.sendMessage(ChatColor.RED + "[" + ChatColor.GOLD + "Kitpvp" + ChatColor.RED + "]" + ChatColor.RED + "You don't have the permission for this kit!");
						return true;
					}
				}
			
			// The archer kit gives a bow as the only weapon and leather armor.
			if(cmd.getName().equalsIgnoreCase("archer")){
				if(kitused.contains(p.getName())) {p.sendMessage(ChatColor.RED + "[" + ChatColor.GOLD + "Kitpvp" + ChatColor.RED + "]" + ChatColor.RED +"You can only get 1 kit per life!"); return true;}
				if(sender.hasPermission("kitpvp.archer")){
					if(args.length == 0){
						ItemStack abow = new ItemStack(Material.BOW);
						// The bow gets Power III and Infinity, so the one arrow given below is
						// enough.
						abow.addEnchantment(Enchantment.ARROW_DAMAGE, 3);
						abow.addEnchantment(Enchantment.ARROW_INFINITE, 1);
						pi.clear();
						p.removePotionEffect(PotionEffectType.FIRE_RESISTANCE);
						p.removePotionEffect(PotionEffectType.NIGHT_VISION);
						p.removePotionEffect(PotionEffectType.SPEED);
						p.sendMessage(ChatColor.RED + "[" + ChatColor.GOLD + "Kitpvp" + ChatColor.RED + "]" + ChatColor.RED + ">>" + ChatColor.GRAY + "---You succesfully received the Archer kit!--" + ChatColor.RED + ">");
						pi.addItem(abow);
						pi.setHelmet(new ItemStack(Material.LEATHER_HELMET, 1));
						pi.setChestplate(new ItemStack(Material.LEATHER_CHESTPLATE, 1));
						pi.setLeggings(new ItemStack(Material.LEATHER_LEGGINGS, 1));
						pi.setBoots(new ItemStack(Material.LEATHER_BOOTS, 1));
						
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						// The bow and 8 soups fill slots 0 to 8, so the arrow goes to slot 9. The
						// 26 soups after it bring the total to 36 items.
						pi.addItem(new ItemStack(Material.ARROW, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						kitused.add(p.getName());
						return true;
					}
				} else {
					p.sendMessage(ChatColor.RED + "[" + ChatColor.GOLD + "Kitpvp" + ChatColor.RED + "]" + ChatColor.RED + "You don't have the permission for this kit!");
					return true;
				}
			}
			// This is the only kit that also records the player in the creeper list, which arms
			// the blast on death.
			if(cmd.getName().equalsIgnoreCase("creeper")){
				if(kitused.contains(p.getName())) {p.sendMessage(ChatColor.RED + "[" + ChatColor.GOLD + "Kitpvp" + ChatColor.RED + "]" + ChatColor.RED +"You can only get 1 kit per life!"); return true;}
				if(sender.hasPermission("kitpvp.creeper")){
					if(args.length == 0){
						ItemStack chest = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
						// addUnsafeEnchantment is needed because addEnchantment rejects levels
						// above the enchantment's maximum. That would throw for Blast Protection
						// 100.
						chest.addUnsafeEnchantment(Enchantment.PROTECTION_EXPLOSIONS, 100);
						// For leather armor, getItemMeta returns a LeatherArmorMeta. The color
						// only takes effect once setItemMeta writes the meta back to the stack.
						LeatherArmorMeta meta = (LeatherArmorMeta) chest.getItemMeta();
						meta.setColor(Color.GREEN);
						chest.setItemMeta(meta);
						
						ItemStack legging = new ItemStack(Material.LEATHER_LEGGINGS, 1);
						legging.addUnsafeEnchantment(Enchantment.PROTECTION_EXPLOSIONS, 100);
						LeatherArmorMeta meta1 = (LeatherArmorMeta) legging.getItemMeta();
						meta1.setColor(Color.GREEN);
						legging.setItemMeta(meta1);
						
						ItemStack b = new ItemStack(Material.LEATHER_BOOTS, 1);
						b.addUnsafeEnchantment(Enchantment.PROTECTION_EXPLOSIONS, 100);
						LeatherArmorMeta meta2 = (LeatherArmorMeta) b.getItemMeta();
						meta2.setColor(Color.GREEN);
						b.setItemMeta(meta2);
						
						// The damage value picks the skull type. The code relies on the SkullType
						// ordinal matching that value, so reordering that enum would change the
						// head given.
						ItemStack h = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.CREEPER.ordinal());
						
						// The glowstone dust is built and named but never added to the inventory
						// below, so the player does not receive it.
						ItemStack g = new ItemStack(Material.GLOWSTONE_DUST, 1);
						ItemMeta metag = g.getItemMeta();
						metag.setDisplayName(ChatColor.GRAY + "Explosive dust");
						g.setItemMeta(metag);
						
						ItemStack cbow = new ItemStack(Material.BOW);
						// The bow gets Infinity only and a custom name. The named arrow built next
						// is the one arrow it needs.
						cbow.addEnchantment(Enchantment.ARROW_INFINITE, 1);
						ItemMeta cbowz = cbow.getItemMeta();
						cbowz.setDisplayName(ChatColor.GREEN + "Creeper bow");
						cbow.setItemMeta(cbowz);
						
						ItemStack ar = new ItemStack(Material.ARROW, 1);
						ItemMeta arr = ar.getItemMeta();
						arr.setDisplayName(ChatColor.GREEN + "Creeper arrow");
						ar.setItemMeta(arr);
						
						pi.clear();
						p.removePotionEffect(PotionEffectType.FIRE_RESISTANCE);
						p.removePotionEffect(PotionEffectType.NIGHT_VISION);
						p.removePotionEffect(PotionEffectType.SPEED);
						p.sendMessage(ChatColor.RED + "[" + ChatColor.GOLD + "Kitpvp" + ChatColor.RED + "]" + ChatColor.GREEN + "You succesfully received the Creeper kit!");
						// The skull is placed straight into the helmet slot; setHelmet accepts any
						// item.
						pi.setHelmet(h);
						pi.setChestplate(chest);
						pi.setLeggings(legging);
						pi.setBoots(b);
						// The bow and 8 soups fill the hotbar, so the named arrow lands in slot 9.
						// With the 26 soups after it, that makes 36 items.
						pi.addItem(cbow);
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(ar);
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
	
						// This entry is what makes onPlayerDeath create the explosion. Since
						// onEntityExplode clears the block list of any explosion event, the map
						// itself is not damaged.
						creeper.add(p.getName());
						kitused.add(p.getName());
						return true;
					}
				} else {
					p.sendMessage(ChatColor.RED + "[" + ChatColor.GOLD + "Kitpvp" + ChatColor.RED + "]" + ChatColor.RED + "You don't have the permission for this kit!");
					return true;
				}
			}
			// In the snowman kit, the named items differ from plain ones only by display name and
			// color.
			if(cmd.getName().equalsIgnoreCase("snowman")){
				if(kitused.contains(p.getName())) {p.sendMessage(ChatColor.RED + "[" + ChatColor.GOLD + "Kitpvp" + ChatColor.RED + "]" + ChatColor.RED +"You can only get 1 kit per life!"); return true;}
				if(sender.hasPermission("kitpvp.snowman")){
					if(args.length == 0){
						ItemStack chest = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
						LeatherArmorMeta meta = (LeatherArmorMeta) chest.getItemMeta();
						meta.setColor(Color.WHITE);
						chest.setItemMeta(meta);
						
						ItemStack legging = new ItemStack(Material.LEATHER_LEGGINGS, 1);
						LeatherArmorMeta meta1 = (LeatherArmorMeta) legging.getItemMeta();
						meta1.setColor(Color.WHITE);
						legging.setItemMeta(meta1);
						
						ItemStack boots = new ItemStack(Material.LEATHER_BOOTS, 1);
						LeatherArmorMeta meta2 = (LeatherArmorMeta) boots.getItemMeta();
						meta2.setColor(Color.WHITE);
						boots.setItemMeta(meta2);
						
						// A single stack of 20 snowballs fits in one slot, since snowballs stack
						// up to 16 in vanilla...
						ItemStack sb = new ItemStack(Material.SNOW_BALL, 20);
						ItemMeta meta3 = sb.getItemMeta();
						meta3.setDisplayName(ChatColor.GOLD + "Snowbomb");
						sb.setItemMeta(meta3);
						
						ItemStack sword = new ItemStack(Material.DIAMOND_SWORD, 1);
						sword.addEnchantment(Enchantment.DAMAGE_ALL, 1);
						ItemMeta meta4 = sword.getItemMeta();
						meta4.setDisplayName(ChatColor.GOLD + "Snowman's sword");
						sword.setItemMeta(meta4);
						
						ItemStack ice = new ItemStack(Material.ICE, 1);
						ItemMeta meta5 = ice.getItemMeta();
						meta5.setDisplayName(ChatColor.BLUE + "Snowman's ice");
						ice.setItemMeta(meta5);
						
						ItemStack bow = new ItemStack(Material.BOW);
						bow.addEnchantment(Enchantment.ARROW_INFINITE, 1);
						bow.addEnchantment(Enchantment.ARROW_DAMAGE, 2);
						ItemMeta meta6 = bow.getItemMeta();
						meta6.setDisplayName(ChatColor.WHITE + "Snowman bow");
						bow.setItemMeta(meta6);
						
						pi.clear();
						p.removePotionEffect(PotionEffectType.FIRE_RESISTANCE);
						p.removePotionEffect(PotionEffectType.NIGHT_VISION);
						p.removePotionEffect(PotionEffectType.SPEED);
						p.sendMessage(ChatColor.RED + "[" + ChatColor.GOLD + "Kitpvp" + ChatColor.RED + "]" + ChatColor.WHITE + "You succesfully received the Snowman kit!");
						pi.addItem(sb);
						pi.setHelmet(new ItemStack(Material.SNOW_BLOCK));
						pi.setChestplate(chest);
						pi.setLeggings(legging);
						pi.setBoots(boots);
						pi.addItem(sword);
						pi.addItem(bow);
						pi.addItem(ice);
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.ARROW, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						pi.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
						kitused.add(p.getName());
						return true;
					}
				} else {
					p.sendMessage(ChatColor.RED + "[" + ChatColor.GOLD + "Kitpvp" + ChatColor.RED + "]" + ChatColor.RED + "You don't have the permission for this kit!");
					return true;
				}
			}
		} else {
			p.sendMessage(ChatColor.RED + "[" + ChatColor.GOLD + "Kitpvp" + ChatColor.RED + "]" + ChatColor.RED + "You can't use this plugin in this world!");
		}
		return true;
	}
}
