// Stand-in for the Bukkit 1.8 API, not the real library: only the members the plugin calls.
package org.bukkit.inventory.meta;

import java.util.EnumSet;
import java.util.Objects;
import java.util.Set;

import org.bukkit.inventory.ItemFlag;

/**
 * Bukkit's ItemMeta is an interface; this stub is a class holding only a display name and flags.
 */
public class ItemMeta implements Cloneable {

	private String displayName;
	private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

	public boolean hasDisplayName(){
		return displayName != null;
	}

	public String getDisplayName(){
		return displayName;
	}

	public void setDisplayName(String name){
		this.displayName = name;
	}

	public void addItemFlags(ItemFlag... itemFlags){
		for(ItemFlag flag : itemFlags){
			flags.add(flag);
		}
	}

	@Override
	public ItemMeta clone(){
		try{
			ItemMeta copy = (ItemMeta) super.clone();
			copy.flags = EnumSet.copyOf(flags);
			return copy;
		}catch(CloneNotSupportedException e){
			throw new AssertionError(e);
		}
	}

	@Override
	public boolean equals(Object other){
		return other instanceof ItemMeta && Objects.equals(displayName, ((ItemMeta) other).displayName) && flags.equals(((ItemMeta) other).flags);
	}

	@Override
	public int hashCode(){
		return Objects.hash(displayName, flags);
	}
}
