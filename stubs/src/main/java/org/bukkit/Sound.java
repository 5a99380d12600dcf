// Stand-in for the Bukkit type Sound: the sound played on death.
package org.bukkit;

public enum Sound {
	IRONGOLEM_HIT
}
