// Stand-in for the Bukkit type Color: the leather armour colours the kits use.
package org.bukkit;

public enum Color {
	GREEN, WHITE
}
