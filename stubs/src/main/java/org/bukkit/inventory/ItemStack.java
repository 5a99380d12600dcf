// Stand-in for the Bukkit type ItemStack: an item type, amount and data value, with its name and enchantments in its meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private final short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
		if (type != Material.AIR) {
			meta = type.name().startsWith("LEATHER_") ? new LeatherArmorMeta() : new ItemMeta();
		}
	}

	public Material getType() {
		return type;
	}

	public void addEnchantment(Enchantment enchantment, int level) {
		// Checks only the level range; Bukkit's addEnchantment also throws when the enchantment
		// cannot apply to this item type.
		if (level < 1 || level > enchantment.getMaxLevel()) {
			throw new IllegalArgumentException(enchantment + " takes levels 1 to " + enchantment.getMaxLevel() + ", not " + level);
		}
		addUnsafeEnchantment(enchantment, level);
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level) {
		meta.getEnchants().put(enchantment, level);
	}

	public ItemMeta getItemMeta() {
		return meta == null ? null : meta.clone();
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		// A null argument throws here; Bukkit accepts null and clears the meta.
		meta = itemMeta.clone();
		return true;
	}

	@Override
	public String toString() {
		String text = type + (durability == 0 ? "" : ":" + durability) + " x" + amount;
		if (meta != null && meta.getDisplayName() != null) {
			text += " \"" + meta.getDisplayName() + "\"";
		}
		return meta == null || meta.getEnchants().isEmpty() ? text : text + " " + meta.getEnchants();
	}
}
