// Stand-in for the Bukkit type World: holds its entities and records the explosions and effects made in it.
package org.bukkit;

import java.util.AbstractMap.SimpleImmutableEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Entity;

public class World {
	private final List<Entity> entities = new ArrayList<Entity>();
	private final List<Explosion> explosions = new ArrayList<Explosion>();
	private final List<Map.Entry<Location, Effect>> effects = new ArrayList<Map.Entry<Location, Effect>>();

	public List<Entity> getEntities() {
		return entities;
	}

	/**
	 * This only records the blast and returns true. Bukkit's explosion does damage and returns
	 * false when it is cancelled.
	 */
	public boolean createExplosion(Location location, float power) {
		explosions.add(new Explosion(location.clone(), power));
		return true;
	}

	/**
	 * The data and radius arguments are ignored here.
	 */
	public void playEffect(Location location, Effect effect, int data, int radius) {
		effects.add(new SimpleImmutableEntry<Location, Effect>(location.clone(), effect));
	}

	public List<Explosion> getExplosions() {
		return explosions;
	}

	public List<Map.Entry<Location, Effect>> getEffects() {
		return effects;
	}

	public static class Explosion {
		private final Location location;
		private final float power;

		Explosion(Location location, float power) {
			this.location = location;
			this.power = power;
		}

		public Location getLocation() {
			return location;
		}

		public float getPower() {
			return power;
		}
	}
}
