// Stand-in for the Bukkit type Effect: the smoke of the creeper bow.
package org.bukkit;

public enum Effect {
	SMOKE
}
