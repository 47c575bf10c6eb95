// Stand-in for the Bukkit 1.8 API, not the real library: only the members the plugin calls.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private final int amount;
	private final short durability;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type){
		this(type, 1, (short) 0);
	}

	public ItemStack(Material type, int amount, short durability){
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public Material getType(){
		return type;
	}

	/** The data value, such as the colour of wool. */
	public short getDurability(){
		return durability;
	}

	/** A copy; changes take effect through setItemMeta. */
	public ItemMeta getItemMeta(){
		return meta.clone();
	}

	public void setItemMeta(ItemMeta meta){
		this.meta = meta.clone();
	}

	/** Type, data value, amount and meta. */
	@Override
	public boolean equals(Object other){
		if(!(other instanceof ItemStack)){
			return false;
		}
		ItemStack item = (ItemStack) other;
		return type == item.type && amount == item.amount && durability == item.durability && meta.equals(item.meta);
	}

	@Override
	public int hashCode(){
		return Objects.hash(type, amount, durability, meta);
	}
}
