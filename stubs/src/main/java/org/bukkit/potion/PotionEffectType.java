// Stand-in for the Bukkit type PotionEffectType: the effects the kits give and take.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, SLOW, NIGHT_VISION, FIRE_RESISTANCE, BLINDNESS
}
