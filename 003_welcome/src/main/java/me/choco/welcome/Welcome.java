/*
 * Runs a Bukkit server plugin that replaces the stock join and quit announcements with
 * configurable ones, lets staff hide logins and toggle a chat mute on players, and opens admin and
 * player-info inventory screens. onEnable registers this class and the inventory click listener
 * for events, hooks a Vault economy when one is present and loads the config files. The chat, join
 * and quit handlers read state that onCommand changes: the static hideLogins flag and the muted
 * list. Each join or quit reads config.yml anew, so a reload takes effect on the next event.
 */
package me.choco.welcome;

import java.io.File;
import java.util.ArrayList;

import me.choco.welcome.inventories.AdminGUI;
import me.choco.welcome.inventories.InventoryClickListener;
import me.choco.welcome.inventories.PlayerInfoGUI;
import me.choco.welcome.utils.Config;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Welcome extends JavaPlugin implements Listener {

	FileConfiguration config;
	File cfile;
	
	/**
	 * When true, joins are announced by nothing at all. The shown code never saves it, so it
	 * starts false whenever the class is loaded.
	 */
	public static boolean hideLogins = false;
	/**
	 * Set only when a plugin named Vault is loaded; it does not promise that an economy provider
	 * exists.
	 */
	public static boolean vault = false;
	/**
	 * Stays null unless Vault is present and some plugin has registered an Economy service.
	 */
	public static Economy economy = null;
	/**
	 * Holds player UUIDs as strings; hardmute adds or removes one per call, so an entry never
	 * appears twice. Lookups scan the whole list.
	 */
	public static ArrayList<String> muted = new ArrayList<String>();
	
	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		Bukkit.getServer().getPluginManager().registerEvents(new InventoryClickListener(), this);
		getLogger().info("Original plugin author: ExampleAuthor");
		getLogger().info("Current plugin manager: ExampleMaintainer");
		if (Bukkit.getServer().getPluginManager().getPlugin("Vault") != null) {
			vault = true;
		}
		if (vault) {
			// A null registration means Vault loaded with no economy plugin behind it; economy
			// then stays null while vault is still true.
			RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);
			if (economyProvider != null) {
				economy = economyProvider.getProvider();
			}
			getLogger().info("Vault / Economy plugin found. Hooking into Vault");
		} else {
			getLogger().info("Vault is not currently installed on your server. Could not hook");
			getLogger().info("Vault is not required, however some features may be lost");
		}
		//Starting LoadConfig Stuff
		config = this.getConfig();
		// Copies the bundled config.yml into the data folder only when none exists there, so an
		// edited file is never overwritten.
		saveDefaultConfig();
		cfile = new File(getDataFolder(),"config.yml");
		//Ends LoadConfig Stuff
		new Config(this,"banned.yml");
	}
	
	@EventHandler
	public void onPlayerChat(PlayerChatEvent e) {
		if (muted.contains(e.getPlayer().getUniqueId().toString())) {
			// The message still reaches holders of welcome.hardmute, greyed and tagged, while
			// cancelling the event hides it from everyone else.
			Bukkit.broadcast(ChatColor.GRAY + "(Muted) " + e.getPlayer().getName() + ": " + e.getMessage(), "welcome.hardmute");
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		if(!hideLogins) {
			if(e.getPlayer().hasPlayedBefore()) {
				String pjmsg = getConfig().getString("JoinMessage").replace("{Player}", e.getPlayer().getName());
				// Every ampersand becomes the section sign that Minecraft reads as a colour code,
				// so "&aHi" shows "Hi" in green.
				pjmsg = pjmsg.replaceAll("&", "§");
				String sname = getConfig().getString("ServerName");
				sname = sname.replaceAll("&", "§");
				// Clears the server's default join line so that only the broadcasts below announce
				// the player.
				e.setJoinMessage(null);
				// The literal text null, in any case, in ServerName selects the blue "Join>"
				// prefix instead of the server name.
				if(getConfig().getString("ServerName").equalsIgnoreCase("null")) {
					Bukkit.broadcastMessage(ChatColor.BLUE + "Join> " + pjmsg);
				} else {
					Bukkit.broadcastMessage(sname + "> " + pjmsg);
				}
				Bukkit.broadcastMessage(ChatColor.LIGHT_PURPLE + "[Server] Welcome back, " + e.getPlayer().getName());
			} else {
				// First-time players get the same announcement as returning ones, but the
				// follow-up line welcomes them to the server by name.
				String pjmsg = getConfig().getString("JoinMessage").replace("{Player}", e.getPlayer().getName());
				pjmsg = pjmsg.replaceAll("&", "§");
				String sname = getConfig().getString("ServerName");
				sname = sname.replaceAll("&", "§");
				e.setJoinMessage(null);
				if(getConfig().getString("ServerName").equalsIgnoreCase("null")) {
					Bukkit.broadcastMessage(ChatColor.BLUE + "Join> " + pjmsg);
					Bukkit.broadcastMessage(ChatColor.LIGHT_PURPLE + "Welcome, " + e.getPlayer().getName() + ", to the server!");
				} else {
					Bukkit.broadcastMessage(sname + "> " + pjmsg);
					Bukkit.broadcastMessage(ChatColor.LIGHT_PURPLE + "Welcome, " + e.getPlayer().getName() + ", to " + sname);
				}
			}
			if(getConfig().getBoolean("PlaySound")) {
				for(Player player : Bukkit.getOnlinePlayers()) {
					// Every online player hears it, including the one who just joined, at volume 1
					// and normal pitch.
					player.playSound(player.getLocation(), Sound.ORB_PICKUP, 1, 1);
				}
			}
		} else {
			// With logins hidden the default message is cleared and nothing replaces it.
			e.setJoinMessage(null);
		}
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		// Quits are always announced; hideLogins is not consulted here.
		String pqmsg = getConfig().getString("QuitMessage").replace("{Player}", e.getPlayer().getName());
		pqmsg = pqmsg.replaceAll("&", "§");
		String sname = getConfig().getString("ServerName");
		sname = sname.replaceAll("&", "§");
		e.setQuitMessage(null);
		if(getConfig().getString("ServerName").equalsIgnoreCase("null")) {
			Bukkit.broadcastMessage(ChatColor.BLUE + "Quit> " + ChatColor.GRAY + pqmsg);
		} else {
			Bukkit.broadcastMessage(sname + "> " + pqmsg);
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Matches on the alias typed, not on the command's registered name, so each alias must be
		// listed here to work.
		if(label.equalsIgnoreCase("welcome") || label.equalsIgnoreCase("wwl")) {
			if(sender instanceof Player) {
				Player p = (Player) sender;
				// Two or more arguments match no branch and reach the final return false, which
				// makes Bukkit show the command's usage text.
				if(args.length == 0) {
					if(p.hasPermission("welcome.admin")) {
						AdminGUI.openGUI(p);
						return true;
					} else {
						p.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.RED + "ERROR: " + ChatColor.GRAY + "You do not have the proper permissions to run this command");
						return true;
					}
				} else if(args.length == 1) {
					if(args[0].equalsIgnoreCase("help")) {
						p.sendMessage("---------- " + ChatColor.GOLD + "W-WB-Leave " + ChatColor.WHITE + "----------");
						p.sendMessage(ChatColor.BLUE + "/welcome " + ChatColor.WHITE + "- Open the administrator GUI");
						p.sendMessage(ChatColor.BLUE + "/hidelogins " + ChatColor.WHITE + "- Hide login messages when a player joins");
						p.sendMessage(ChatColor.BLUE + "/hardmute <player>" + ChatColor.WHITE + "- Mute another player");
						p.sendMessage("-------------------------------");
						return true;
					}
					else if(args[0].equalsIgnoreCase("reload")) {
						// Operators may reload without the permission node. The new text is used
						// from the next join or quit, since the handlers read the config on every
						// event.
						if(p.hasPermission("welcome.reload") || p.isOp()) {
							this.reloadConfig();
							p.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + "Configuration reloaded");
							return true;
						} else {
							p.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.RED + "ERROR: " + ChatColor.GRAY + "You do not have the proper permissions to run this command");
							return true;
						}
					} else if(args[0].equalsIgnoreCase("version")) {
						p.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + "W-WB-Leave is currently in version " + this.getDescription().getVersion());
						return true;
					} else {
						p.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + "Invalid argument: " + ChatColor.AQUA + args[0]);
						return true;
					}
				}
			} else {
				getLogger().info("This is a player only command");
				return true;
			}
		} else if(label.equalsIgnoreCase("hidelogins")) {
			if(sender instanceof Player) {
				Player p = (Player) sender;
				if(p.hasPermission("welcome.hidelogins")) {
					if(hideLogins == false) {
						hideLogins = true;
						p.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + "Logins have now been hidden");
						return true;
					} else {
						hideLogins = false;
						p.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + "Logins are no longer hidden");
						return true;
					}
				} else {
					p.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.RED +
							"ERROR: " + ChatColor.GRAY + "You do not have the proper permissions to run this command");
					return true;
				}
			} else {
				// The console toggles the flag with no permission check.
				if(hideLogins == false) {
					hideLogins = true;
					getLogger().info("Logins have now been hidden");
					return true;
				} else {
					hideLogins = false;
					getLogger().info("Logins are no longer hidden");
					return true;
				}
			}
		} else if(label.equalsIgnoreCase("playerinfo")) {
			if(sender instanceof Player) {
				Player p = (Player) sender;
				if(args.length == 0) {
					if(p.hasPermission("welcome.playerinfo.self")) {
						PlayerInfoGUI.openGUIself(p);
						return true;
					} else {
						p.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.RED + "ERROR: " + ChatColor.GRAY + "You do not have the proper permissions to run this command");
						return true;
					}
				} else if(args.length == 1) {
					if(p.hasPermission("welcome.playerinfo.other")) {
						// getPlayer gives null when no online player matches, so contains is false
						// and the offline lookup by name is used.
						Player pi = Bukkit.getPlayer(args[0]);
						OfflinePlayer opi = Bukkit.getOfflinePlayer(args[0]);
						if(Bukkit.getOnlinePlayers().contains(pi)) {
							PlayerInfoGUI.openGUIother(p, pi);
							return true;
						} else {
							PlayerInfoGUI.openGUIotherOffline(p, opi);
							return true;
						}
					} else {
						p.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.RED + "ERROR: " + ChatColor.GRAY + "You do not have the proper permissions to run this command");
						return true;
					}
				} else if(args.length > 1) {
					p.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + "Invalid Syntax");
					return true;
				}
			} else {
				getLogger().info("This is a player only command");
				return true;
			}
		} else if(label.equalsIgnoreCase("hardmute") || label.equalsIgnoreCase("mute")) {
			if(sender instanceof Player) {
				Player p = (Player) sender;
				if(p.hasPermission("welcome.hardmute")) {
					if(args.length == 1) {
						Player pt = Bukkit.getPlayer(args[0]);
						// A null or offline result fails this test, which also keeps pt non-null
						// for the UUID calls below.
						if(Bukkit.getOnlinePlayers().contains(pt)) {
							// The same command both mutes and unmutes: an absent UUID is added, a
							// present one removed.
							if(!muted.contains(pt.getUniqueId().toString())) {
								muted.add(pt.getUniqueId().toString());
								p.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + args[0] + " is now muted");
								return true;
							} else {
								muted.remove(pt.getUniqueId().toString());
								p.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + args[0] + " is no longer muted");
								return true;
							}
						} else {
							p.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + args[0] + " is not currently online");
							return true;
						}
					} else if(args.length == 0) {
						p.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + "Please specify the player you would like to mute");
						return true;
					} else {
						p.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + "Invalid Syntax");
						return true;
					}
				} else {
					p.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.RED + "ERROR: " + ChatColor.GRAY + "You do not have the proper permissions to run this command");
					return true;
				}
			} else {
				// The console path mirrors the player path but needs no permission and reports
				// through the log.
				if(args.length == 1) {
					Player pt = Bukkit.getPlayer(args[0]);
					if(Bukkit.getOnlinePlayers().contains(pt)) {
						if(!muted.contains(pt.getUniqueId().toString())) {
							muted.add(pt.getUniqueId().toString());
							getLogger().info("W-WB> " + args[0] + " is now muted");
							return true;
						} else {
							muted.remove(pt.getUniqueId().toString());
							getLogger().info("W-WB> " + args[0] + " is no longer muted");
							return true;
						}
					} else {
						getLogger().info("W-WB> " + args[0] + " is not currently online");
						return true;
					}
				} else if(args.length == 0) {
					getLogger().info("W-WB> Please specify the player you would like to mute");
					return true;
				} else {
					getLogger().info("W-WB> Invalid Syntax");
					return true;
				}
			}
		}
		// Reached for labels not handled above and for argument counts no branch covers.
		return false;
	}
}
