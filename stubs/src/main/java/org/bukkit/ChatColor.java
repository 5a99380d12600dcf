// Stand-in for the Bukkit type ChatColor: the colours the plug-in uses, each a "§" code.
package org.bukkit;

public enum ChatColor {
	BLACK('0'), DARK_AQUA('3'), BLUE('9'), GRAY('7'), GREEN('a'), RED('c'), GOLD('6'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
