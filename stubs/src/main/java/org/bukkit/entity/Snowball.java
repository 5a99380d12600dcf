// Stand-in for the Bukkit type Snowball: a projectile.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.projectiles.ProjectileSource;

public class Snowball extends Projectile {
	public Snowball(Location location, ProjectileSource shooter) {
		super(location, shooter);
	}
}
