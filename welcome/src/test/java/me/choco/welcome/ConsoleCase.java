package me.choco.welcome;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/**
 * Enables the plugin from target/classes on the stand-in server, as the start command does with
 * the jar, and gathers what the console lines print.
 */
public abstract class ConsoleCase {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected StandInServer server;
	protected File config;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();

	/** Starts a server in a new folder; a config given is written to the data folder first. */
	protected String start(String configText, boolean vault) throws IOException {
		File root = folder.newFolder();
		config = new File(root, "plugins/W-WB-Leave/config.yml");
		if(configText != null){
			write(configText);
		}
		output.reset();
		server = new StandInServer(root, new PrintStream(output, true, "UTF-8"));
		if(vault){
			server.addVault();
		}
		server.enable(new File("target/classes"));
		return output.toString("UTF-8");
	}

	/** Plays the lines and returns what they printed. */
	protected String run(String... lines) throws IOException {
		output.reset();
		for(String line : lines){
			server.handle(line);
		}
		return output.toString("UTF-8");
	}

	protected void write(String configText) throws IOException {
		config.getParentFile().mkdirs();
		Files.write(config.toPath(), configText.getBytes(StandardCharsets.UTF_8));
	}
}
