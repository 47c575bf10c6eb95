// Stand-in for the Bukkit 1.8 API, not the real library: only the members the plugin calls.
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ATTRIBUTES
}
