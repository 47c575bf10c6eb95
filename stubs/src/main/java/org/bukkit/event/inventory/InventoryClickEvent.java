// Stand-in for the Bukkit 1.8 API, not the real library: only the members the plugin calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's, this event is no Event subclass and carries no inventory view or slot number.
 */
public class InventoryClickEvent {

	private final Inventory inventory;
	private final ClickType click;
	private final ItemStack currentItem;
	private final HumanEntity whoClicked;
	private boolean cancelled;

	public InventoryClickEvent(Inventory inventory, ClickType click, ItemStack currentItem, HumanEntity whoClicked){
		this.inventory = inventory;
		this.click = click;
		this.currentItem = currentItem;
		this.whoClicked = whoClicked;
	}

	public Inventory getInventory(){
		return inventory;
	}

	public ClickType getClick(){
		return click;
	}

	public ItemStack getCurrentItem(){
		return currentItem;
	}

	public HumanEntity getWhoClicked(){
		return whoClicked;
	}

	public boolean isCancelled(){
		return cancelled;
	}

	public void setCancelled(boolean cancelled){
		this.cancelled = cancelled;
	}
}
