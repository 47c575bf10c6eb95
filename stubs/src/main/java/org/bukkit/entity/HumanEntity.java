// Stand-in for the Bukkit 1.8 API, not the real library: only the members the plugin calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public interface HumanEntity extends CommandSender {

	void openInventory(Inventory inventory);

	void closeInventory();
}
