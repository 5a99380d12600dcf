/*
 * Makes arrows explode when the shooter holds the green-named Creeper bow. On every arrow hit it
 * builds a reference bow, compares its meta with the shooter's held item, and on a match blasts
 * and smokes the impact point.
 */
package me.meldarex.kitpvp;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.projectiles.ProjectileSource;

public class EggListener implements Listener {
	
	ArrayList<String> shot = new ArrayList<String>();
	
	@EventHandler
	public void onArrow(ProjectileHitEvent e) {
		Projectile en = e.getEntity();
		// Only arrows shot by players qualify; arrows from any other source are ignored.
		if(en instanceof Arrow)  {
			Arrow a = (Arrow) en;
			ProjectileSource ps = a.getShooter();
			if(ps instanceof Player) {
				Player p = (Player) ps;
				ItemStack creb = new ItemStack(Material.BOW);
				creb.addEnchantment(Enchantment.ARROW_INFINITE, 1);
				ItemMeta cre = creb.getItemMeta();
				cre.setDisplayName(ChatColor.GREEN + "Creeper bow");
				creb.setItemMeta(cre);
				// The held item is checked when the arrow lands, not when it was fired, and the
				// meta must match both the green name and the Infinity enchantment.
				if(cre.equals(p.getItemInHand().getItemMeta())) {
					p.getWorld().createExplosion(a.getLocation(), 1.5F);
					// Smoke plays at the hit point and at offsets of 1 and 1.5 blocks along x and
					// z, each measured from the arrow's location.
					p.getWorld().playEffect(a.getLocation(), Effect.SMOKE, 4, 30);
					p.getWorld().playEffect(a.getLocation().add(0, 0, 1), Effect.SMOKE, 4, 30);
					p.getWorld().playEffect(a.getLocation().add(1, 0, 0), Effect.SMOKE, 4, 30);
					p.getWorld().playEffect(a.getLocation().add(0, 0, 1.5), Effect.SMOKE, 4, 30);
					p.getWorld().playEffect(a.getLocation().add(1.5, 0, 0), Effect.SMOKE, 4, 30);
				}
			}
		}
	}

}
