/*
 * Tests each command by playing console lines and checking the captured output, in which every
 * printed line is prefixed with its receiver in brackets, such as "[Steve]" or "[console]". Each
 * test first calls start, which enables the plugin in a new temporary folder, so no toggle, mute
 * or config edit carries over into another test. Within one test, the calls to run share a single
 * server, so each step depends on the state that earlier lines left behind.
 */
package me.choco.welcome;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import org.junit.Test;

public class CommandTest extends ConsoleCase {

	/**
	 * Permission-denied text, also used by InventoryClickTest when the same refusal is reached
	 * through the admin window.
	 */
	static final String ERROR = "§9W-WB> §cERROR: §7You do not have sufficient permissions to run this command";

	@Test
	public void hideLoginsTogglesJoinBroadcasts() throws Exception {
		// A null config means the plugin writes its bundled defaults, and false means no Vault
		// plugin is added.
		start(null, false);
		assertThat(run("hidelogins"), containsString("[console] §9W-WB> §7Logins have now been hidden"));
		String out = run("join Steve");
		// While logins are hidden, a join prints neither the Join broadcast nor the welcome.
		assertThat(out, not(containsString("Join>")));
		assertThat(out, not(containsString("Welcome")));
		// Hiding affects joins only, because the quit broadcast still appears.
		assertThat(run("quit Steve"), containsString("[console] §9Quit> "));
		// Steve holds only welcome.hidelogins, and his toggle flips the same setting the console
		// hid, so logins show again.
		assertThat(run("perm Steve welcome.hidelogins", "join Steve", "Steve: /hidelogins"), containsString("[Steve] §9W-WB> §7Logins are no longer hidden"));
		assertThat(run("join Alex"), containsString("[console] §9Join> "));
		// Alex has no permissions, so the same command is refused.
		assertThat(run("Alex: /hidelogins"), containsString("[Alex] " + ERROR));
	}

	@Test
	public void welcomeOpensTheAdminWindow() throws Exception {
		start(null, false);
		// The console hides logins first, so slot 4 below shows the TRUE state.
		run("perm Steve welcome.admin", "join Steve", "join Alex", "hidelogins");
		String out = run("Steve: /welcome");
		assertThat(out, containsString("[Steve] opens \"§cAdmin Interface\""));
		assertThat(out, containsString("[Steve]   slot 2: BARRIER:0 \"§cBan Player\""));
		assertThat(out, containsString("[Steve]   slot 4: WOOL:5 \"§7HideLogins: §aTRUE\""));
		assertThat(out, containsString("[Steve]   slot 6: FEATHER:0 \"§eKick Player\""));
		assertThat(run("Alex: /welcome"), containsString("[Alex] " + ERROR));
		// A bare "welcome" line comes from the console, which gets the player-only reply.
		assertThat(run("welcome"), containsString("[console] This is a player-only command"));
	}

	@Test
	public void welcomeArguments() throws Exception {
		start(null, false);
		run("join Alex");
		String out = run("Alex: /welcome help");
		assertThat(out, containsString("[Alex] ---------- §6W-WB-Leave §f----------"));
		assertThat(out, containsString("[Alex] §9/hardmute <player>§f- Mute another player"));
		// /wwl is expected to print exactly what /welcome prints.
		assertEquals(out, run("Alex: /wwl help"));
		assertThat(run("Alex: /welcome version"), containsString("[Alex] §9W-WB> §7W-WB-Leave is currently in version 2.0"));
		assertThat(run("Alex: /welcome foo"), containsString("[Alex] §9W-WB> §7Invalid argument: §bfoo"));
		// With a second argument, assertEquals demands the usage line alone and no other output.
		assertEquals("[Alex] /wwl [help|reload|version]\n", run("Alex: /wwl help me"));
	}

	@Test
	public void reloadAppliesAnEditedConfigFromTheNextJoin() throws Exception {
		start(null, false);
		run("join Alex");
		// Overwrites config.yml in the data folder while the server keeps running, without
		// reloading.
		write("JoinMessage: '{Player} is back'\n");
		// The next join still uses the old message, so the edit has not been read yet.
		assertThat(run("join Steve"), containsString("§7Steve has joined the server"));
		assertThat(run("Alex: /welcome reload"), containsString("[Alex] " + ERROR));
		assertThat(run("welcome reload"), containsString("[console] §9W-WB> §aConfiguration reloaded"));
		// Steve must quit before joining again, and only that new join shows the reloaded message.
		assertThat(run("quit Steve", "join Steve"), containsString("[console] §9Join> Steve is back"));
	}

	@Test
	public void hardmuteTogglesAMute() throws Exception {
		start(null, false);
		run("op Steve", "join Steve", "join Alex");
		assertThat(run("Steve: /hardmute Alex"), containsString("[Steve] §9W-WB> §7Alex is now muted"));
		// The /mute alias and a lower-case name both work, the reply echoes the name as typed, and
		// this second call unmutes.
		assertThat(run("Steve: /mute alex"), containsString("[Steve] §9W-WB> §7alex is no longer muted"));
		// Bob never joined, so he counts as not online.
		assertThat(run("Steve: /hardmute Bob"), containsString("[Steve] §9W-WB> §7Bob is not currently online"));
		assertThat(run("Steve: /hardmute"), containsString("[Steve] §9W-WB> §7Please specify the player you would like to mute"));
		assertThat(run("Alex: /hardmute Steve"), containsString("[Alex] " + ERROR));
	}

	@Test
	public void mutedChatReachesOnlyHardmuteHolders() throws Exception {
		start(null, false);
		run("op Steve", "join Steve", "join Alex", "join Bob");
		String out = run("Steve: hello");
		assertThat(out, containsString("[Alex] <Steve> hello"));
		assertThat(out, containsString("[console] <Steve> hello"));
		run("Steve: /mute Alex");
		// The exact match means muted chat reaches only Steve, who is an op, and the console,
		// while Bob and Alex get nothing.
		assertEquals("[Steve] §7(Muted) Alex: hi\n[console] §7(Muted) Alex: hi\n", run("Alex: hi"));
		run("Steve: /mute Alex");
		assertThat(run("Alex: back"), containsString("[Bob] <Alex> back"));
	}
}
