/*
 * Adds kit abilities and sign styling through three independent event handlers. Hitting a player
 * while holding ice slows them and empties the attacker's hand. Any landing snowball makes a
 * harmless blast and blinds other nearby players. Players with the permission get kit sign headers
 * recoloured.
 */
package me.meldarex.kitpvp;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerDeath2 implements Listener {
	
	@EventHandler
	public void onEntityDamage(EntityDamageByEntityEvent e) {
		Entity damager = e.getDamager();
		Entity victim = e.getEntity();
		if(victim instanceof Player) {
			if(damager instanceof Player) {
				// Slowness lasts 140 ticks (7 seconds) at amplifier 2 (level III); the whole held
				// stack becomes air, so one hit uses up every ice block held.
				if(((Player)damager).getItemInHand().getType() == Material.ICE) {
					((LivingEntity) victim).addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 140, 2));
					((Player) victim).sendMessage(ChatColor.BLUE + "You are frozen!");
					((Player)damager).setItemInHand(new ItemStack(Material.AIR));
				}
			}
		}
	}
	
	@EventHandler
	public void onProjectileHit(ProjectileHitEvent e) {
		if (!(e.getEntity() instanceof Snowball)) return; 
		Snowball snowball = (Snowball)e.getEntity();
		// Power 0: explosion effect only, no damage
		snowball.getWorld().createExplosion(snowball.getLocation(), 0);
		// Nearby means within 1 block of the snowball on each axis, and the shooter is skipped, so
		// throwers are not blinded by their own snowball.
		for(Entity entity : snowball.getNearbyEntities(1, 1, 1)){
			if(entity instanceof Player){
				Player p = (Player)entity;
				if(p != e.getEntity().getShooter()){
					// 20*7 gives 140 ticks, or 7 seconds of Blindness II.
					p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 20*7, 1));
				}
			}
		}
	}

	@EventHandler
	public void onSignChange(SignChangeEvent e) {
		if (e.getPlayer().hasPermission("kitpvp.signcreate")) {
			if (e.getLine(0).equalsIgnoreCase("[PvP]")) {
				e.setLine(0, "§3[PvP]");
				e.setLine(1, "§c[§6Kitpvp§c]");
			}
			if (e.getLine(0).equalsIgnoreCase("[Spy]")) {
				e.setLine(0, "§0[Spy]");
				e.setLine(1, "§c[§6Kitpvp§c]");
			}
			if (e.getLine(0).equalsIgnoreCase("[Pyro]")) {
				e.setLine(0, "§6[Pyro]");
				e.setLine(1, "§c[§6Kitpvp§c]");
			}
			if (e.getLine(0).equalsIgnoreCase("[Archer]")) {
				// Unlike the other tags, the Archer header is shown as different text from what
				// was typed.
				e.setLine(0, "§e[>>-Archer->]");
				e.setLine(1, "§c[§6Kitpvp§c]");
			}
			if (e.getLine(0).equalsIgnoreCase("[Snowman]")) {
				e.setLine(0, "§f[Snowman]");
				e.setLine(1, "§c[§6Kitpvp§c]");
			}
			if (e.getLine(0).equalsIgnoreCase("[Creeper]")) {
				e.setLine(0, "§a[Creeper]");
				e.setLine(1, "§c[§6Kitpvp§c]");
			}
			if (e.getLine(0).equalsIgnoreCase("[Soup]")) {
				e.setLine(0, "§1[Soup]");
				e.setLine(1, "§c[§6Kitpvp§c]");
			}
		}
	}
}
