// Stand-in for the Bukkit type EntityDamageByEntityEvent: one entity hit another.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageByEntityEvent extends Event {
	private final Entity damager;
	private final Entity damaged;

	public EntityDamageByEntityEvent(Entity damager, Entity damaged) {
		this.damager = damager;
		this.damaged = damaged;
	}

	public Entity getDamager() {
		return damager;
	}

	public Entity getEntity() {
		return damaged;
	}
}
