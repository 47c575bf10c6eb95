// Stand-in for the Bukkit 1.8 API, not the real library: only the members the plugin calls.
package org.bukkit.inventory;

public class Inventory {

	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title){
		this.items = new ItemStack[size];
		this.title = title;
	}

	/** The title. */
	public String getName(){
		return title;
	}

	public int getSize(){
		return items.length;
	}

	public ItemStack getItem(int index){
		return items[index];
	}

	public void setItem(int index, ItemStack item){
		items[index] = item;
	}
}
