package me.meldarex.kitpvp;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class soup implements Listener {
	
	@EventHandler
	public void onSoup(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// A soup heals only a hurt player: 7 health, three and a half hearts, never above the
			// maximum. The soup in hand becomes an empty bowl.
			if(p.getItemInHand().getType() == Material.MUSHROOM_SOUP && p.getHealth() < p.getMaxHealth()) {
				p.setHealth(Math.min(p.getHealth() + 7, p.getMaxHealth()));
				p.setItemInHand(new ItemStack(Material.BOWL));
			}
		}
	}
}
