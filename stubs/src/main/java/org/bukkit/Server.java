// Stand-in for a Bukkit server, not the real one: loads one plug-in jar, holds one flat world named
// "world" and its players, lets time pass for the scheduler, and reads the players' actions from a
// console, one a line (README.md lists them), printing each message a player is sent as "[NAME] message".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * In Bukkit, Server is an interface that server software implements. Here it is a concrete console
 * runner with one plug-in and one world, and its constructor sets the static Bukkit.server itself.
 */
public class Server {
	private final File folder;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private ScoreboardManager scoreboardManager;
	private final World world = new World("world");
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final CommandSender console = message -> print("CONSOLE", message);
	private JavaPlugin plugin;

	/** The plug-in's data folder is plugins/NAME/ under the given folder. */
	public Server(File folder, PrintStream out){
		this.folder = folder;
		this.out = out;
		Bukkit.server = this;
	}

	/** Usage: java -jar bukkit-standin.jar PLUGIN.jar, then one action a line on standard input. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		server.load(new File(args[0]).toURI().toURL());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while((line = in.readLine()) != null && !line.trim().equals("stop")){
			try{
				server.handle(line);
			}catch(RuntimeException e){
				System.out.println("Could not do that: " + e);
			}
		}
		server.stop();
	}

	/** Loads the plug-in in a jar or class folder: reads its plugin.yml, creates its main class, enables it. */
	public void load(URL url) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[]{url}, Server.class.getClassLoader());
		PluginDescriptionFile description;
		try(InputStream in = loader.findResource("plugin.yml").openStream()){
			description = new PluginDescriptionFile(in);
		}
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		// As on a server, the scoreboard manager comes with the worlds: after the plug-in is created, before it is enabled.
		scoreboardManager = new ScoreboardManager();
		plugin.init(this, description, new File(folder, "plugins" + File.separator + description.getName()));
		plugin.onEnable();
	}

	public void stop(){
		plugin.onDisable();
	}

	public void print(String name, String message){
		for(String line : message.split("\n")){
			out.println("[" + name + "] " + ChatColor.stripColor(line));
		}
	}

	public PluginManager getPluginManager(){
		return pluginManager;
	}

	public BukkitScheduler getScheduler(){
		return scheduler;
	}

	public ScoreboardManager getScoreboardManager(){
		return scoreboardManager;
	}

	/**
	 * Only one world exists, so any other name gives null, where a real server can have several
	 * worlds loaded.
	 */
	public World getWorld(String name){
		return world.getName().equals(name) ? world : null;
	}

	/** Carries out one action typed at the console. */
	public void handle(String line){
		String[] words = line.trim().split("\\s+");
		if(words[0].equals("join")){
			// Joining fires no PlayerJoinEvent here, unlike Bukkit, and a repeated name replaces
			// the earlier player without a quit event.
			players.put(words[1], new Player(this, words[1], words.length > 2 && words[2].equals("op"), new Location(world, 0, 64, 0)));
		}else if(words[0].startsWith("/")){
			command(console, line.trim().substring(1));
		}else if(words[0].equals("block")){
			Block block = block(words, 1);
			out.println(block.getType() + (block.getState() instanceof Sign ? " " + ChatColor.stripColor(String.join("|", ((Sign) block.getState()).getLines())) : ""));
		}else if(words[0].equals("wait")){
			scheduler.tick(Math.round(Double.parseDouble(words[1]) * 20));
		}else if(players.containsKey(words[0]) && words.length > 1){
			act(players.get(words[0]), words, line.trim());
		}else if(!words[0].isEmpty()){
			out.println("Unknown action: " + line.trim());
		}
	}

	private void act(Player player, String[] words, String line){
		String action = words[1];
		if(action.startsWith("/")){
			command(player, line.substring(line.indexOf('/') + 1));
		}else if(action.equals("tp")){
			player.teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
		}else if(action.equals("sign")){
			Block block = block(words, 2);
			block.setType(Material.SIGN_POST);
			String[] lines = {"", "", "", ""};
			String[] typed = words.length > 5 ? line.split("\\s+", 6)[5].split("\\|") : new String[0];
			for(int i = 0; i < typed.length && i < 4; i++){
				lines[i] = typed[i];
			}
			SignChangeEvent event = new SignChangeEvent(block, lines);
			pluginManager.callEvent(event);
			Sign sign = (Sign) block.getState();
			for(int i = 0; i < 4; i++){
				sign.setLine(i, event.getLine(i));
			}
			sign.update();
		}else if(action.equals("left") || action.equals("right")){
			PlayerInteractEvent event = new PlayerInteractEvent(player, action.equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK, block(words, 2));
			pluginManager.callEvent(event);
			if(event.isCancelled()){
				out.println("click cancelled");
			}
		}else if(action.equals("hit")){
			EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(player, players.get(words[2]));
			pluginManager.callEvent(event);
			out.println(event.isCancelled() ? "hit cancelled" : "hit done");
		}else if(action.equals("die")){
			PlayerInventory inventory = player.getInventory();
			List<ItemStack> drops = new ArrayList<ItemStack>(Arrays.asList(inventory.getContents()));
			for(ItemStack item : inventory.getArmorContents()){
				if(item != null){
					drops.add(item);
				}
			}
			PlayerDeathEvent death = new PlayerDeathEvent(player, drops);
			pluginManager.callEvent(death);
			// The drops are only printed and nothing is spawned on the ground, as a real server
			// would do.
			out.println(player.getName() + " died, drops " + death.getDrops());
			inventory.clear();
			inventory.setArmorContents(null);
			// The respawn point is fixed at 0, 64, 0 rather than taken from the player's bed or
			// the world's spawn, as Bukkit does.
			PlayerRespawnEvent respawn = new PlayerRespawnEvent(player, new Location(world, 0, 64, 0));
			pluginManager.callEvent(respawn);
			player.teleport(respawn.getRespawnLocation());
		}else if(action.equals("quit")){
			pluginManager.callEvent(new PlayerQuitEvent(player));
			players.remove(player.getName());
		}else if(action.equals("status")){
			Location at = player.getLocation();
			Object sidebar = player.getScoreboard() == null ? null : player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
			out.println(player.getName() + " at " + at.getX() + " " + at.getY() + " " + at.getZ() + "; armour " + Arrays.toString(player.getInventory().getArmorContents())
					+ "; inventory " + Arrays.toString(player.getInventory().getContents()) + "; sidebar " + (sidebar == null ? "none" : sidebar));
		}else{
			out.println("Unknown action: " + line);
		}
	}

	/**
	 * A typed slash command goes to the plug-in when its first word is one of its commands or aliases;
	 * when the plug-in returns false, the sender gets the command's usage, which with none in plugin.yml is /NAME.
	 */
	private void command(CommandSender sender, String text){
		String[] words = text.trim().split("\\s+");
		String name = plugin.getDescription().getCommand(words[0]);
		if(name == null){
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try{
			if(!plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length))){
				sender.sendMessage("/" + name);
			}
		}catch(RuntimeException e){
			sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Unhandled exception executing command '" + text + "'", e);
		}
	}

	private Block block(String[] words, int from){
		return world.getBlockAt(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
	}
}
