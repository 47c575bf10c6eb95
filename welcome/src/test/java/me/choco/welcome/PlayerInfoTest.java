/*
 * Checks the playerinfo window. Kill and death counts come from "kill <killer> <victim>" lines.
 * Status shows Muted after a hardmute. With no Vault, icons sit in slots 2, 4 and 6. With a Vault
 * economy, a Balance icon is added and the icons move to slots 1, 3, 5 and 7.
 */
package me.choco.welcome;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

public class PlayerInfoTest extends ConsoleCase {

	@Test
	public void showsOwnKillsDeathsAndStatus() throws Exception {
		start(null, false);
		// "kill Steve Alex" gives Steve one kill and Alex one death, as the next test confirms.
		run("perm Steve welcome.playerinfo.self", "join Steve", "join Alex", "kill Steve Alex");
		String out = run("Steve: /playerinfo");
		assertThat(out, containsString("[Steve] opens \"§aSteve\""));
		assertThat(out, containsString("[Steve]   slot 2: DIAMOND_SWORD:0 \"§aKills: §b1\""));
		assertThat(out, containsString("[Steve]   slot 4: SKULL_ITEM:0 \"§cDeaths: §b0\""));
		assertThat(out, containsString("[Steve]   slot 6: QUARTZ:0 \"§dStatus: §aOnline\""));
		// Four lines means the opening line plus three slots, so there is no Balance icon without
		// Vault.
		assertEquals(4, out.split("\n").length);
	}

	@Test
	public void showsAnotherPlayerUnderTheirName() throws Exception {
		start(null, false);
		// Steve, as an op, mutes Alex, so Alex's status below reads Muted.
		run("perm Alex welcome.playerinfo.other", "op Steve", "join Steve", "join Alex", "kill Steve Alex", "Steve: /hardmute Alex");
		String out = run("Alex: /playerinfo Steve");
		assertThat(out, containsString("[Alex] opens \"§aSteve\""));
		assertThat(out, containsString("slot 2: DIAMOND_SWORD:0 \"§aKills: §b1\""));
		out = run("Steve: /playerinfo Alex");
		assertThat(out, containsString("[Steve] opens \"§aAlex\""));
		assertThat(out, containsString("slot 4: SKULL_ITEM:0 \"§cDeaths: §b1\""));
		assertThat(out, containsString("slot 6: QUARTZ:0 \"§dStatus: §6Muted\""));
	}

	@Test
	public void refusesWithoutPermissionOrTarget() throws Exception {
		start(null, false);
		run("perm Alex welcome.playerinfo.self", "op Steve", "join Steve", "join Alex");
		String error = "§9W-WB> §cERROR: §7You do not have sufficient permissions to run this command";
		assertThat(run("Alex: /playerinfo Steve"), containsString("[Alex] " + error));
		// Steve2 holds only the other-player permission, so /playerinfo with no name is refused.
		assertThat(run("perm Steve2 welcome.playerinfo.other", "join Steve2", "Steve2: /playerinfo"), containsString("[Steve2] " + error));
		assertThat(run("Steve: /playerinfo Bob"), containsString("[Steve] §9W-WB> §7That player is not currently online at the moment"));
		String out = run("playerinfo");
		assertThat(out, containsString("[INFO] [W-WB-Leave] This is a player only command"));
		// The console's refusal goes to the log under the plugin name, not as a "[console]"
		// message.
		assertThat(out, not(containsString("[console]")));
	}

	@Test
	public void showsTheBalanceWithVault() throws Exception {
		assertThat(start(null, true), containsString("[INFO] [W-WB-Leave] Vault / Economy plugin found. Hooking into Vault"));
		String out = run("op Steve", "join Steve", "money Steve 250", "Steve: /playerinfo");
		assertThat(out, containsString("[Steve]   slot 1: DIAMOND_SWORD:0 \"§aKills: §b0\""));
		assertThat(out, containsString("[Steve]   slot 3: SKULL_ITEM:0 \"§cDeaths: §b0\""));
		// The balance of 250 set by the money line is shown as the double 250.0.
		assertThat(out, containsString("[Steve]   slot 5: GOLD_INGOT:0 \"§6Balance: §b250.0\""));
		assertThat(out, containsString("[Steve]   slot 7: QUARTZ:0 \"§dStatus: §aOnline\""));
	}

	@Test
	public void opensWhenVaultHasNoEconomy() throws Exception {
		start(null, false);
		// Vault is there, but no economy plugin registered an Economy
		Bukkit.getPluginManager().addPlugin("Vault", new JavaPlugin(){});
		String out = run("op Steve", "join Steve", "Steve: /playerinfo");
		assertThat(out, containsString("[Steve]   slot 2: DIAMOND_SWORD:0 \"§aKills: §b0\""));
		assertThat(out, containsString("[Steve]   slot 6: QUARTZ:0 \"§dStatus: §aOnline\""));
	}
}
