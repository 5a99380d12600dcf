// Stand-in for the Bukkit type InventoryHolder: what an inventory can belong to.
package org.bukkit.inventory;

public interface InventoryHolder {
}
