// Stand-in for a Bukkit 1.8 server, not a real one: a console program that enables one plugin jar
// and plays the lines typed on standard input, printing every message with whom it reaches.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.Statistic;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server {

	private static final Pattern CHAT = Pattern.compile("(\\w+): (.*)");

	private final File root;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, StandInPlayer> players = new HashMap<String, StandInPlayer>();
	private final List<StandInPlayer> online = new ArrayList<StandInPlayer>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final CommandSender console = new CommandSender(){
		@Override
		public void sendMessage(String message){
			print("console", message);
		}

		@Override
		public boolean hasPermission(String name){
			return true;
		}

		@Override
		public String getName(){
			return "CONSOLE";
		}
	};
	private JavaPlugin plugin;
	private Vault vault;

	/** A server whose plugins keep their data under root/plugins. */
	public StandInServer(File root, PrintStream out){
		this.root = root;
		this.out = out;
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws IOException {
		boolean withVault = args.length == 2 && args[0].equals("--vault");
		if(args.length != (withVault ? 2 : 1)){
			System.err.println("usage: java -jar stubs/target/stand-in-server.jar [--vault] PLUGIN.jar");
			System.exit(2);
		}
		StandInServer server = new StandInServer(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		if(withVault){
			server.addVault();
		}
		server.enable(new File(args[args.length - 1]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line = in.readLine(); line != null; line = in.readLine()){
			try{
				if(!server.handle(line)){
					break;
				}
			}catch(RuntimeException e){
				server.out.println("[SEVERE] " + line + ": " + e);
			}
		}
		server.disable();
	}

	/** A plugin named Vault whose Economy provider is registered, as an economy plugin does. */
	public void addVault(){
		vault = new Vault();
		pluginManager.addPlugin("Vault", vault);
		servicesManager.register(Economy.class, vault);
		out.println("[INFO] Enabling Vault");
	}

	/** Reads plugin.yml from the jar (or class folder), creates its main class and enables it. */
	public void enable(File jar) throws IOException {
		ClassLoader loader = new URLClassLoader(new URL[]{ jar.toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile description;
		try(InputStream in = loader.getResourceAsStream("plugin.yml")){
			if(in == null){
				throw new FileNotFoundException("No plugin.yml in " + jar);
			}
			description = new PluginDescriptionFile(in);
		}
		try{
			plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		}catch(ReflectiveOperationException e){
			throw new IOException("Cannot create " + description.getMain(), e);
		}
		for(Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()){
			Object alias = entry.getValue().get("aliases");
			@SuppressWarnings("unchecked")
			List<String> aliases = alias instanceof List ? (List<String>) alias : alias == null ? Collections.<String>emptyList() : Collections.singletonList(alias.toString());
			PluginCommand command = new PluginCommand(entry.getKey(), (String) entry.getValue().get("usage"), aliases, plugin);
			commands.put(entry.getKey().toLowerCase(), command);
			// also under the plugin's name, as /w-wb-leave:hidelogins, the way Bukkit registers it
			commands.put(description.getName().toLowerCase() + ":" + entry.getKey().toLowerCase(), command);
			for(String label : aliases){
				commands.put(label.toLowerCase(), command);
			}
		}
		plugin.init(this, description, new File(root, "plugins/" + description.getName()), loader, logger(description.getName()));
		pluginManager.addPlugin(description.getName(), plugin);
		out.println("[INFO] Enabling " + description.getName() + " v" + description.getVersion());
		plugin.onEnable();
	}

	public void disable(){
		out.println("[INFO] Disabling " + plugin.getDescription().getName());
		plugin.onDisable();
	}

	/** Plays one console line; false for stop. */
	public boolean handle(String line){
		Matcher chat = CHAT.matcher(line);
		String[] words = line.trim().split(" +");
		if(chat.matches()){
			chat(player(chat.group(1)), chat.group(2));
		}else if(words[0].equals("stop")){
			return false;
		}else if(words[0].equals("join")){
			join(player(words[1]));
		}else if(words[0].equals("quit")){
			quit(player(words[1]));
		}else if(words[0].equals("op")){
			player(words[1]).op = true;
		}else if(words[0].equals("perm")){
			player(words[1]).permissions.add(words[2]);
		}else if(words[0].equals("click")){
			click(player(words[1]), Integer.parseInt(words[2]));
		}else if(words[0].equals("kill")){
			player(words[1]).incrementStatistic(Statistic.PLAYER_KILLS);
			player(words[2]).incrementStatistic(Statistic.DEATHS);
		}else if(words[0].equals("money") && vault != null){
			vault.setBalance(player(words[1]), Double.parseDouble(words[2]));
		}else{
			dispatchCommand(console, line);
		}
		return true;
	}

	/** Everyone named in this run, online or not. */
	private StandInPlayer player(String name){
		StandInPlayer player = players.get(name.toLowerCase());
		if(player == null){
			player = new StandInPlayer(this, name, players.size());
			players.put(name.toLowerCase(), player);
		}
		return player;
	}

	private void join(StandInPlayer player){
		if(player.online){
			print("console", player.getName() + " is already online");
			return;
		}
		player.online = true;
		online.add(player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, ChatColor.YELLOW + player.getName() + " joined the game");
		pluginManager.callEvent(event);
		if(event.getJoinMessage() != null){
			broadcastMessage(event.getJoinMessage());
		}
		player.playedBefore = true;
	}

	private void quit(StandInPlayer player){
		if(!player.online){
			print("console", player.getName() + " is not online");
			return;
		}
		PlayerQuitEvent event = new PlayerQuitEvent(player, ChatColor.YELLOW + player.getName() + " left the game");
		pluginManager.callEvent(event);
		if(event.getQuitMessage() != null){
			broadcastMessage(event.getQuitMessage());
		}
		online.remove(player);
		player.online = false;
		player.open = null;
	}

	/** A line starting with / is a command, anything else goes to chat unless a listener cancels it. */
	private void chat(StandInPlayer player, String text){
		if(!player.online){
			print("console", player.getName() + " is not online");
		}else if(text.startsWith("/")){
			player.performCommand(text.substring(1));
		}else{
			// Bukkit normally fires this event off the main thread and sends the chat to the
			// event's recipients in the event's format; here it runs on the thread reading input,
			// and the unchanged text goes to every online player and the console in a fixed
			// format.
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
			pluginManager.callEvent(event);
			if(!event.isCancelled()){
				broadcastMessage("<" + player.getName() + "> " + text);
			}
		}
	}

	/** A click left uncancelled takes the item out of the slot. */
	private void click(StandInPlayer player, int slot){
		Inventory inventory = player.open;
		if(inventory == null){
			print("console", player.getName() + " has no inventory open");
			return;
		}
		ItemStack item = inventory.getItem(slot);
		InventoryClickEvent event = new InventoryClickEvent(inventory, ClickType.LEFT, item, player);
		pluginManager.callEvent(event);
		if(!event.isCancelled() && item != null){
			inventory.setItem(slot, null);
			print(player.getName(), "takes " + describe(slot, item));
		}
	}

	/** Slot number, material with its data value, and display name. */
	static String describe(int slot, ItemStack item){
		String name = item.getItemMeta().hasDisplayName() ? " \"" + item.getItemMeta().getDisplayName() + "\"" : "";
		return "slot " + slot + ": " + item.getType() + ":" + item.getDurability() + name;
	}

	void print(String who, String text){
		out.println("[" + who + "] " + text);
	}

	private Logger logger(final String name){
		Logger logger = Logger.getAnonymousLogger();
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler(){
			@Override
			public void publish(LogRecord record){
				out.println("[" + record.getLevel() + "] [" + name + "] " + record.getMessage());
			}

			@Override
			public void flush(){
				out.flush();
			}

			@Override
			public void close(){
			}
		});
		return logger;
	}

	@Override
	public PluginManager getPluginManager(){
		return pluginManager;
	}

	@Override
	public ServicesManager getServicesManager(){
		return servicesManager;
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers(){
		return Collections.unmodifiableList(online);
	}

	@Override
	public Player getPlayer(String name){
		StandInPlayer found = null;
		for(StandInPlayer player : online){
			if(player.getName().equalsIgnoreCase(name)){
				return player;
			}
			if(player.getName().toLowerCase().startsWith(name.toLowerCase()) && (found == null || player.getName().length() < found.getName().length())){
				found = player;
			}
		}
		return found;
	}

	@Override
	public void broadcastMessage(String message){
		broadcast(message, null);
	}

	@Override
	public void broadcast(String message, String permission){
		for(StandInPlayer player : online){
			if(permission == null || player.hasPermission(permission)){
				player.sendMessage(message);
			}
		}
		console.sendMessage(message);
	}

	@Override
	public PluginCommand getPluginCommand(String name){
		return commands.get(name.toLowerCase());
	}

	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine){
		String[] parts = commandLine.split(" ");
		PluginCommand command = commands.get(parts[0].toLowerCase());
		if(command == null){
			sender.sendMessage("Unknown command");
			return false;
		}
		return command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
	}
}
