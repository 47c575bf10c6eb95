// Stand-in for the Bukkit 1.8 API, not the real library: only the members the plugin calls.
package org.bukkit.event.inventory;

public enum ClickType {
	LEFT
}
