/*
 * Checks the log from enabling without Vault, and that the config.yml written to the data folder
 * has the same text as the bundled /config.yml resource.
 */
package me.choco.welcome;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import java.io.InputStream;
import java.nio.file.Files;
import java.util.Scanner;

import org.junit.Test;

public class EnableTest extends ConsoleCase {

	@Test
	public void enablesFromPluginYmlAndWritesConfig() throws Exception {
		String log = start(null, false);
		assertThat(log, containsString("[INFO] Enabling W-WB-Leave v2.0"));
		assertThat(log, containsString("[INFO] [W-WB-Leave] Vault is not currently installed on your server. Could not hook"));
		try(InputStream bundled = getClass().getResourceAsStream("/config.yml")){
			// The "\A" delimiter makes the Scanner return the whole stream as one token, so the
			// full text is compared.
			assertEquals(new Scanner(bundled, "UTF-8").useDelimiter("\\A").next(), new String(Files.readAllBytes(config.toPath()), "UTF-8"));
		}
	}
}
