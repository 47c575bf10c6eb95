/*
 * Drives clicks on open inventories through "click <player> <slot>" lines. The admin window must
 * run the hidelogins command on slot 4 and close itself, and must cancel its other buttons so
 * nothing is taken. Named info icons must stay locked in any inventory.
 */
package me.choco.welcome;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Test;

public class InventoryClickTest extends ConsoleCase {

	@Test
	public void adminToggleRunsHideLogins() throws Exception {
		start(null, false);
		run("op Steve", "join Steve", "Steve: /welcome");
		// Slot 4 of the admin window is the HideLogins wool.
		String out = run("click Steve 4");
		assertThat(out, containsString("[Steve] §9W-WB> §7Logins have now been hidden"));
		assertThat(out, containsString("[Steve] closes \"§cAdmin Interface\""));
		// The window has to be reopened before it can be clicked again, and this second click
		// undoes the first.
		assertThat(run("Steve: /welcome", "click Steve 4"), containsString("Logins are no longer hidden"));
		// the command's own permission check still applies
		run("perm Alex welcome.admin", "join Alex", "Alex: /welcome");
		// Alex has welcome.admin but not welcome.hidelogins, so the click ends in the permission
		// error, yet the window still closes.
		out = run("click Alex 4");
		assertThat(out, containsString("[Alex] " + CommandTest.ERROR));
		assertThat(out, containsString("[Alex] closes"));
	}

	@Test
	public void adminClicksAreCancelled() throws Exception {
		start(null, false);
		run("op Steve", "join Steve", "Steve: /welcome");
		// A click on the Ban button in slot 2 prints nothing at all: no message, no close and no
		// take.
		assertEquals("", run("click Steve 2"));
		String out = run("click Steve 6");
		assertThat(out, containsString("[Steve] §9W-WB> §7Sorry, this manager is not yet supported"));
		assertThat(out, containsString("[Steve] closes \"§cAdmin Interface\""));
		// The word "takes" would mean the clicked item left the window.
		assertThat(out, not(containsString("takes")));
	}

	@Test
	public void infoIconsAreLockedInAnyInventory() throws Exception {
		start(null, false);
		run("join Steve");
		// A plain chest with no holder, filled with icons named like the playerinfo ones.
		Inventory chest = Bukkit.createInventory(null, 9, "Chest");
		chest.setItem(0, named(Material.DIAMOND_SWORD, "§aKills: §b3"));
		chest.setItem(1, named(Material.SKULL_ITEM, "§cDeaths: §b2"));
		chest.setItem(2, named(Material.GOLD_INGOT, "§6Balance: §b1.0"));
		chest.setItem(3, named(Material.QUARTZ, "§dStatus: §aOnline"));
		chest.setItem(4, new ItemStack(Material.FEATHER));
		Bukkit.getPlayer("Steve").openInventory(chest);
		// Only the unnamed feather in slot 4 can be taken, while clicks on slots 0 to 3 print
		// nothing.
		assertEquals("[Steve] takes slot 4: FEATHER:0\n", run("click Steve 0", "click Steve 1", "click Steve 2", "click Steve 3", "click Steve 4"));
	}

	/**
	 * Builds an item whose display name is set through its ItemMeta.
	 */
	private static ItemStack named(Material material, String name){
		ItemStack item = new ItemStack(material);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}
}
