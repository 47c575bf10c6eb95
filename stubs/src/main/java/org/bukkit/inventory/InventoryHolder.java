// Stand-in for the Bukkit 1.8 API, not the real library: only the members the plugin calls.
package org.bukkit.inventory;

/** What an inventory belongs to; the plugin's windows belong to nothing. */
public interface InventoryHolder {
}
