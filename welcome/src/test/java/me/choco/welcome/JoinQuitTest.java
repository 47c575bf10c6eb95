/*
 * Checks the join and quit broadcasts, the first-time and returning welcomes, the configured
 * server name and colours, and the join sound.
 */
package me.choco.welcome;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class JoinQuitTest extends ConsoleCase {

	@Test
	public void welcomesFirstTimeAndReturningPlayers() throws Exception {
		start(null, false);
		String out = run("join Steve");
		// The plugin's broadcast replaces the usual "joined the game" message.
		assertThat(out, not(containsString("joined the game")));
		String prefix = "[console] §9Join> §7Steve has joined the server";
		String welcome = "[console] §dWelcome, Steve, to the server";
		// If the welcome were missing, indexOf would give -1 and the check would fail, so this
		// proves both lines appear in order.
		assertTrue(out, out.contains(prefix) && out.indexOf(prefix) < out.indexOf(welcome));
		assertThat(run("quit Steve"), containsString("[console] §9Quit> §7§7Steve has left the server"));
		out = run("join Steve");
		// The second join of the same name gets the welcome-back line instead of the first-time
		// welcome.
		assertTrue(out, out.contains(prefix) && out.indexOf(prefix) < out.indexOf("[console] §d[Server] Welcome back, Steve"));
		assertThat(out, not(containsString("Welcome, Steve")));
	}

	@Test
	public void namesTheServerInColour() throws Exception {
		// The "&" colour codes in the config come out as "§" codes.
		start("ServerName: '&6Hub'\nJoinMessage: '&a{Player} is here'\n", false);
		String out = run("join Steve");
		assertThat(out, containsString("[Steve] §6Hub §aSteve is here"));
		assertThat(out, containsString("[Steve] §dWelcome, Steve, to §6Hub"));
		out = run("quit Steve");
		// On quit, the server name replaces the word "Quit" in front of "§9>".
		assertThat(out, containsString("[console] §6Hub§9> §7Steve has left the server"));
		assertThat(out, not(containsString("left the game")));
	}

	@Test
	public void everyoneHearsTheSoundAtTheJoinersLocation() throws Exception {
		start(null, false);
		run("join Alex");
		String out = run("join Steve");
		assertThat(out, containsString("[Alex] hears ORB_PICKUP at 10.0, 64.0, 0.0"));
		assertThat(out, containsString("[Steve] hears ORB_PICKUP at 10.0, 64.0, 0.0"));
		// A second start gives a new server and folder, here with PlaySound turned off.
		start("PlaySound: false\n", false);
		assertThat(run("join Alex", "join Steve"), not(containsString("hears")));
	}
}
