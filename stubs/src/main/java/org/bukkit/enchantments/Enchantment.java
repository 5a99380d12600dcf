// Stand-in for the Bukkit type Enchantment: the kits' enchantments with their highest normal level.
package org.bukkit.enchantments;

public enum Enchantment {
	ARROW_INFINITE(1), DAMAGE_ALL(5), FIRE_ASPECT(2), ARROW_FIRE(1), ARROW_DAMAGE(5), PROTECTION_EXPLOSIONS(4);

	private final int maxLevel;

	Enchantment(int maxLevel) {
		this.maxLevel = maxLevel;
	}

	public int getMaxLevel() {
		return maxLevel;
	}
}
