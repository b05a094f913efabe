/*
 * Runs an arena plugin on a Bukkit server. On enable it registers six event listeners and, if
 * config.yml exists, rebuilds arenas and classes from it; on disable it stops every running arena
 * named in the arena list. Commands under the cw or obdevik label are routed by their first word
 * to per-command methods, most of which check a permission plus operator status and the argument
 * count before acting. Setup commands change an ObdevikArena or ObdevikClass held in a name-keyed
 * map, write the same values into the config and save it, so a restart rebuilds the same state.
 * Defence-block selection is shared state: setdefence records a player name and one selected arena
 * for the listeners to read, and stopselect clears them.
 */
package Obdevik;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * Everything is kept in instance fields; the collections that loadArenas fills are created in
 * onEnable, so members that use them are only valid after enable has run.
 */
public class ObdevikMain extends JavaPlugin{
	/**
	 * Log lines go to the logger named Minecraft, not to the plugin's own logger.
	 */
	private final Logger logger = Logger.getLogger("Minecraft");
	private static ObdevikMain plugin;
	
	/**
	 * Arenas keyed by the exact, case-sensitive name typed in create; getArenas hands out this
	 * live map, so changes made through it show up here.
	 */
	private HashMap<String, ObdevikArena> arenas;
	/**
	 * Names of players currently picking defence blocks. A name is appended on every setdefence
	 * without a duplicate check, which is why removal deletes every copy.
	 */
	private ArrayList<String> playerSelecting;
	/**
	 * The six listeners are built with this plugin as their back reference when the object is
	 * constructed, but receive events only after onEnable registers them.
	 */
	private ObdevikBlockInteract blockinteract = new ObdevikBlockInteract(this);
	private ObdevikSignInteract signinteract = new ObdevikSignInteract(this);
	private ObdevikFriendlyFire friendlyfire = new ObdevikFriendlyFire(this);
	private ObdevikPlayerRespawn respawn = new ObdevikPlayerRespawn(this);
	private ObdevikPlayerDeath death = new ObdevikPlayerDeath(this);
	private ObdevikPlayerQuit quit = new ObdevikPlayerQuit(this);
	/**
	 * One arena name shared by all selecting players: each setdefence replaces it and stopselect
	 * sets it to null.
	 */
	private String selectedDefenceArena;
	/**
	 * Arena names in creation order. loadArenas replaces this list with the config's Arenalist, so
	 * it can hold names that have no entry in the arenas map.
	 */
	private List<String> arenalist = new ArrayList<String>();
	/**
	 * Signs handed in through addToSigns. leaveGame rewrites those whose line index 1 equals an
	 * arena name; this class does not save them to the config.
	 */
	private ArrayList<Sign> signs = new ArrayList<Sign>();
	/**
	 * Classes keyed by name, filled by createClass and loadArenas and read by addItemClass.
	 */
	private HashMap<String, ObdevikClass> classes;
	/**
	 * Class names kept in step with the config's Classlist; addItemClass walks this list to find
	 * the class to change.
	 */
	private List<String> classesnames = new ArrayList<String>();
	
	private ScoreboardManager manager;
	
	/**
	 * Every chat line starts with a gray prefix; success text follows in white and errors in red,
	 * while help lines use gray for the command and white for its description.
	 */
	private final ChatColor OBDEVIK_MESSAGE_COLOR = ChatColor.GRAY;
	private final ChatColor OBDEVIK_ERROR_COLOR = ChatColor.RED;
	private final ChatColor OBDEVIK_CORRECT_COLOR = ChatColor.WHITE;
	private final ChatColor OBDEVIK_HELP_COLOR = ChatColor.GRAY;
	
	
	
	
	/**
	 * Only names in arenalist are visited, and a name with no arena in the map or an arena that is
	 * not running is skipped. Running arenas are stopped so their tasks do not carry on after the
	 * plugin is disabled.
	 */
	public void onDisable(){
		if(!arenalist.isEmpty()){
			for(String arena : arenalist){
				ObdevikArena cwarena = arenas.get(arena);
				if(cwarena != null && cwarena.isRunning()){
					cwarena.stopTask();
				}
			}
		}
		PluginDescriptionFile ymlfile = this.getDescription();
		logger.info(ymlfile.getName() + "Has been Disabled!");
	}
	/**
	 * The maps and the selecting list are created before the listeners are registered and before
	 * loadArenas runs, since both of those fill or read them.
	 */
	public void onEnable(){
		PluginDescriptionFile ymlfile = this.getDescription();
		logger.info(ymlfile.getName() + " Version " + ymlfile.getVersion() + " Has been Enabled!");
		// The presence of config.yml alone decides between loading saved arenas and writing a
		// first config.
		File file = new File(getDataFolder() + File.separator + "config.yml");
		playerSelecting = new ArrayList<String>();
		arenas = new HashMap<String, ObdevikArena>();
		classes = new HashMap<String, ObdevikClass>();
		// The server has no scoreboard manager before its worlds are loaded, so it is taken here and
		// not when the plugin is constructed.
		manager = Bukkit.getScoreboardManager();
		
		// Registration ties each listener's event handlers to this plugin, so Bukkit removes them
		// again when the plugin is disabled.
		this.getServer().getPluginManager().registerEvents(this.blockinteract, this);
		this.getServer().getPluginManager().registerEvents(this.signinteract, this);
		this.getServer().getPluginManager().registerEvents(this.friendlyfire, this);
		this.getServer().getPluginManager().registerEvents(this.respawn, this);
		this.getServer().getPluginManager().registerEvents(this.death, this);
		this.getServer().getPluginManager().registerEvents(this.quit, this);
		
		// On a first run there is nothing to load, so only a few identifying keys are written and
		// saved. The next enable finds the file and calls loadArenas, which then sees an empty
		// Arenalist and builds no arenas.
		if(file.exists()){
			loadArenas();
		}else{
			getConfig().set("Obdevik.version", "2.0");
			getConfig().set("Obdevik.owners", "Alex and Sam");
			getConfig().set("Obdevik.youtube", "ExampleChannel");
			getConfig().options().copyDefaults(true);
			saveConfig();
		}
	}
	
	/**
	 * Returning false for non-players makes Bukkit show the usage text from plugin.yml; for
	 * players the method always returns true, and each sub-command reports its own errors. The
	 * label is compared ignoring case, and the sub-command is lowercased, so "/cw Create" reaches
	 * createCommand. Any other label is ignored but still returns true.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		if (!(sender instanceof Player)) {
            return false;
        }
		
		if (commandLabel.equalsIgnoreCase("obdevik") || commandLabel.equalsIgnoreCase("cw")) {
            Player player = (Player) sender;
            if (args.length > 0) {
				if(args[0].toLowerCase().equals("create")){
					createCommand(player, args);
				}else if(args[0].toLowerCase().equals("delete")){
					deleteCommand(player,args);
				}else if(args[0].toLowerCase().equals("setspawn")){
					setSpawnCommand(player,args);
				}else if(args[0].toLowerCase().equals("setdefence")){
					setDefenceCommand(player,args);
				}else if(args[0].toLowerCase().equals("stopselect")){
					stopSelectCommand(player,args);
				}else if(args[0].toLowerCase().equals("undoselect")){
					undoSelectCommand(player,args);
				}else if(args[0].toLowerCase().equals("start")){
					startCommand(player,args);
				}else if(args[0].toLowerCase().equals("stop")){
					stopCommand(player,args);
				}else if(args[0].toLowerCase().equals("info")){
					infoCommand(player,args);
				}else if(args[0].toLowerCase().equals("autostart")){
					autoStartCommand(player,args);
				}else if(args[0].toLowerCase().equals("list")){
					listCommand(player,args);
				}else if(args[0].toLowerCase().equals("setlife")){
					defenceCommand(player,args);
				}else if(args[0].toLowerCase().equals("additem")){
					addItemCommand(player,args);
				}else if(args[0].toLowerCase().equals("help")){
					printHelp(player);
				}else if(args[0].toLowerCase().equals("leave")){
					leaveGame(player);
				}else{
					errorMessage(player,"Not a valid command.");
				}
			}else{
				printHelp(player);
			}
		}
		return true;
	}
	
	/**
	 * Reached through "setlife". It needs the obdevik.sethits permission and operator status, and
	 * at least three words: /cw setlife 5 arena1 gives args {"setlife","5","arena1"}, and any
	 * further words are ignored. The arena must exist before setDefenceAmount is called, because
	 * that method uses it without a null check.
	 */
	private boolean defenceCommand(Player player,String[] args){
		String commandExample = "Usage: /cw setlife <Amount> <arenaName>";
		if(player.hasPermission("obdevik.sethits") && player.isOp()){
    		if(args.length < 3){
    			errorMessage(player,commandExample);
    			return false;
    		}
    		if(getArenaByString(args[2]) == null){
    			errorMessage(player,"Arena doesn't exist");
    			return false;
    		}
    		setDefenceAmount(player,args[1],args[2]);
    		return true;
    	}else{
    		errorMessage(player,"You don't have permission to do that.");
    	}
		return false;
	}
	
	/**
	 * At least three words are needed; the amount and data value are optional and passed as empty
	 * strings when absent. For example, /cw additem archer 262 gives amount "" and dataValue "",
	 * which addItemClass turns into one item with no data value. A non-numeric number surfaces
	 * here as NumberFormatException and is reported to the player.
	 */
	private boolean addItemCommand(Player player,String[] args){
		String commandExample = "Usage: /cw addItem <Class> <Itemid> <Amount> <DataValue>";
		if(player.hasPermission("obdevik.additem") && player.isOp()){
			
    		if(args.length < 3){
    			errorMessage(player,commandExample);
    			return false;
    		}
    		if(getClassByString(args[1]) == null){
    			errorMessage(player,"Class doesn't exist");
    			return false;
    		}
    		String amount;
    		if(args.length < 4){
    			amount = "";
    		}else{
    			amount = args[3];
    		}
    		String dataValue;
    		if(args.length < 5){
    			dataValue = "";
    		}else{
    			dataValue = args[4];
    		}
    		
    		try{
    			addItemClass(player,args[1],args[2],amount,dataValue);
    		}catch(NumberFormatException e){
    			errorMessage(player, "Item id, amount and data value must be numbers.");
    			return false;
    		}
    		return true;
    	}else{
    		errorMessage(player,"You don't have permission to do that.");
    	}
		return false;
	}
	
	/**
	 * Writing auto.life creates the Arenas.<name>.auto section by itself. On the next load,
	 * loadArenas therefore also calls setAutoArena, with false and 0 for any run, amount or time
	 * keys that were never set, since those are the config getters' defaults.
	 */
	private void setDefenceAmount(Player player,String amount,String arenaName){
		ObdevikArena arena = getArenaByString(arenaName);
		// A non-numeric amount is reported, and neither the arena nor the config is changed.
		int hits;
		try{
			hits = Integer.parseInt(amount);
		}catch(NumberFormatException e){
			errorMessage(player, "Life must be number.");
			return;
		}
		arena.setHitsDefense(hits);
		getConfig().set("Arenas." + arenaName + ".auto.life", hits);
		player.sendMessage(OBDEVIK_MESSAGE_COLOR + "[Obdevik] " +ChatColor.WHITE + "The defenseblocks has " + amount + " of life");
		saveConfig();
	}
	
	/**
	 * Takes no words beyond "list"; /cw list extra is rejected with the usage line.
	 */
	private boolean listCommand(Player player, String[] args){
		String commandExample = "Usage: /cw list";
		if(player.hasPermission("obdevik.list") && player.isOp()){
    		if(args.length != 1){
    			errorMessage(player,commandExample);
    			return false;
    		}
    		listArenas(args[0],player);
    		return true;
    	}else{
    		errorMessage(player,"You don't have permission to do that.");
    	}
		return false;
	}
	
	/**
	 * The second word is matched ignoring case, but the arena name is used as given, so it must
	 * match the stored name exactly.
	 */
	private boolean deleteCommand(Player player, String[] args){
		String commandExample = "Usage: /cw delete Arena <Arena Name>";
		if(player.hasPermission("obdevik.deletearena") && player.isOp()){
    		if(args.length < 3 || args[2] == null){
    			errorMessage(player,commandExample);
    			return false;
    		}
    		if(args[1].toLowerCase().equals("arena")){
    			deleteArena(args[2],player);
    			return true;
    		}else{
    			errorMessage(player,commandExample);
    			return false;
    		}
    	}else{
    		errorMessage(player,"You don't have permission to do that.");
    	}
		return false;
	}
	
	/**
	 * Checks run in order: at least three words, then the third must read true or false ignoring
	 * case, then exactly five words. For example, /cw autostart arena1 true 8 300 passes all three
	 * checks, and setAutoArena parses 8 and 300.
	 */
	private boolean autoStartCommand(Player player,String[] args){
		String commandExample = "Usage: /cw autostart <arenaName> <True|False> <Players> <Time>";
		if(player.hasPermission("obdevik.autostart") && player.isOp()){
			if(args.length < 3){
				errorMessage(player,commandExample);
				return false;
			}
			if(!(args[2].toLowerCase().equalsIgnoreCase("True")) && !(args[2].toLowerCase().equalsIgnoreCase("False"))){
				errorMessage(player,commandExample);
				return false;
			}
			if(args.length != 5){
				errorMessage(player,commandExample);
				return false;
			}
			setAutoArena(args[1],args[2],args[3],args[4],player);
			return true;
		}else{
			errorMessage(player, "You don't have permission to do that.");
		}
		return false;
	}
	
	/**
	 * Exactly two words, such as /cw info arena1.
	 */
	private boolean infoCommand(Player player, String[] args){
		String commandExample = "Usage: /cw info <arenaName>";
		if(player.hasPermission("obdevik.info") && player.isOp()){
    		if(args.length != 2){
    			errorMessage(player,commandExample);
    			return false;
    		}
    		arenaInfo(args[1], player);
    		return true;
    	}else{
    		errorMessage(player,"You don't have permission to do that.");
    	}
		return false;
	}
	
	/**
	 * Exactly two words; stopArena reports an unknown name itself.
	 */
	private boolean stopCommand(Player player, String[] args){
		String commandExample = "Usage: /cw stop <arenaName>";
		if(player.hasPermission("obdevik.stop") && player.isOp()){
    		if(args.length != 2){
    			errorMessage(player,commandExample);
    			return false;
    		}
    		stopArena(args[1],player);
    		return true;
    	}else{
    		errorMessage(player,"You don't have permission to do that.");
    	}
		return false;
	}
	
	/**
	 * Exactly three words, such as /cw start arena1 120; the time stays a string until startArena
	 * parses it.
	 */
	private boolean startCommand(Player player, String[] args){
		String commandExample = "Usage: /cw start <arenaName> <time>";
		if(player.hasPermission("obdevik.start") && player.isOp()){
    		if(args.length != 3){
    			errorMessage(player,commandExample);
    			return false;
    		}
    		startArena(args[1], args[2], player);
    		return true;
    	}else{
    		errorMessage(player,"You don't have permission to do that.");
    	}
		return false;
	}
	
	/**
	 * Takes no arena name: undoSelect works on the arena chosen by the last setdefence.
	 */
	private boolean undoSelectCommand(Player player, String[] args){
		String commandExample = "Usage: /cw undoselect";
		if(player.hasPermission("obdevik.undoselect") && player.isOp()){
    		if(args.length != 1){
    			errorMessage(player,commandExample);
    			return false;
    		}
    		undoSelect();
    		return true;
    	}else{
    		errorMessage(player,"You don't have permission to do that.");
    	}
		return false;
	}
	
	/**
	 * Takes no arena name; the selection that is ended is the shared one.
	 */
	private boolean stopSelectCommand(Player player, String[] args){
		String commandExample = "Usage: /cw stopselect";
		if(player.hasPermission("obdevik.stopselect") && player.isOp()){
    		if(args.length != 1){
    			errorMessage(player,commandExample);
    			return false;
    		}
    		stopSelect(player);
    		return true;
    	}else{
    		errorMessage(player,"You don't have permission to do that.");
    	}
		return false;
	}
	
	/**
	 * The permission checked here is spelled obdevik.setdefense.
	 */
	private boolean setDefenceCommand(Player player, String[] args){
		String commandExample = "Usage: /cw setDefence <arenaName>";
		if(player.hasPermission("obdevik.setdefense") && player.isOp()){
    		if(args.length != 2){
    			errorMessage(player,commandExample);
    			return false;
    		}
    		setDefBlockArena(args[1], player);
    		return true;
    	}else{
    		errorMessage(player,"You don't have permission to do that.");
    	}
		return false;
	}
	
	/**
	 * The argument count is checked before any permission, and each mode needs its own permission
	 * together with operator status. The mode word is lowercased, but the side is later compared
	 * exactly, so "Red" is rejected. For example, /cw setspawn arena1 team blue has four words and
	 * reaches setSpawnArena with "blue", and /cw setspawn arena1 stop has three. An unknown mode
	 * with four words passes every check and only then gets the second usage line.
	 */
	private boolean setSpawnCommand(Player player, String[] args){
		String commandExample1 = "Usage: /cw setspawn <arenaName> stop";
		String commandExample2 = "Usage: /cw setspawn <arenaName> <class|team> <blue|red>";
		if(args.length < 3){
			errorMessage(player,commandExample1);
			errorMessage(player,commandExample2);
			return false;
		}
		if(args[2].toLowerCase().equals("stop") && args.length != 3){
			errorMessage(player,commandExample1);
			errorMessage(player,commandExample2);
			return false;
		}
		if(!args[2].toLowerCase().equals("stop") && args.length != 4){
			errorMessage(player,commandExample1);
			errorMessage(player,commandExample2);
			return false;
		}
		if(args[2].toLowerCase().equals("team") && (!player.hasPermission("obdevik.setspawnteam") || !player.isOp())){
			errorMessage(player,"You don't have permission to do that.");
			return false;
		}
		if(args[2].toLowerCase().equals("class") && (!player.hasPermission("obdevik.setclassspawn") || !player.isOp())){
			errorMessage(player,"You don't have permission to do that.");
			return false;
		}
		if(args[2].toLowerCase().equals("stop") && (!player.hasPermission("obdevik.setspawnonstop") || !player.isOp())){
			errorMessage(player,"You don't have permission to do that.");
			return false;
		}
		if(args[2].toLowerCase().equals("team") || args[2].toLowerCase().equals("class") || args[2].toLowerCase().equals("stop")){
			if(args[2].toLowerCase().equals("team")){
				setSpawnArena(args[1],args[3],player);
			}
			if(args[2].toLowerCase().equals("class")){
				setSpawnClassArena(args[1],args[3],player);
			}
			if(args[2].toLowerCase().equals("stop")){
				setSpawnStop(args[1], player);
			}
			return true;
		}
		errorMessage(player,commandExample2);
		return false;
	}
	
	/**
	 * Exactly three words are needed; the type word is matched ignoring case, and the name is kept
	 * as typed.
	 */
	private boolean createCommand(Player player, String[] args){
		String commandExample = "Usage: /cw Create <Arena|Class> <Arena Name>";
		if(player.hasPermission("obdevik.create") && player.isOp()){
    		if(args.length != 3){
    			errorMessage(player,commandExample);
    			return false;
    		}
    		if(args[2] == null){
    			errorMessage(player,commandExample);
    			return false;
    		}
    		if(args[1].toLowerCase().equals("arena")){
    			createArena(args[2],player);
    			return true;
    		}else if(args[1].toLowerCase().equals("class")){
    			createClass(args[2],player);
    			return true;
    		}else{
    			errorMessage(player,commandExample);
    			return false;
    		}
    	}else{
    		errorMessage(player,"You don't have permission to do that.");
    	}
		return false;
	}
	
	/**
	 * Duplicates are detected against the config's Classlist, comparing case-sensitively, not
	 * against the classes map.
	 */
	private void createClass(String className, Player player){
		List<String> klasses = getConfig().getStringList("Classlist");
		for(String klas : klasses){
			if(klas.equals(className)){
				player.sendMessage(OBDEVIK_HELP_COLOR + "[Obdevik] " + OBDEVIK_CORRECT_COLOR + "Class already exists");
				return;
			}
		}
		// The map, the config list and classesnames each receive the name, which keeps the three
		// in step.
		ObdevikClass cwclass = new ObdevikClass(className);
		classes.put(className, cwclass);
		klasses.add(className);
		classesnames.add(className);
		getConfig().set("Classlist", klasses);
		// The section is cleared, so a name reused after manual config edits does not inherit old
		// items, and made again empty, so loadArenas loads the class before it has items.
		getConfig().set("Classes." + className, null);
		getConfig().set("Classes." + className + ".items", null);
		getConfig().createSection("Classes." + className);
		saveConfig();
		player.sendMessage(OBDEVIK_HELP_COLOR + "[Obdevik] " + OBDEVIK_CORRECT_COLOR + "Class "+ className + " was added");
	}
	
	/**
	 * The class must exist in the map and its stored name must equal className exactly. Armour
	 * pieces always get a stack of one and ignore the amount and data value; other items are also
	 * appended to the config's item list. For example, "/cw additem archer 262 32" stores "262
	 * 32", and adding data value 1 stores "262.1 32", the forms loadArenas parses back.
	 */
	private void addItemClass(Player player,String className,String item, String amountOfItems, String dataValue){
		for(String klasse : classesnames){
			// Classes are matched on the name stored in the class object, and every listed class
			// that was loaded is checked. The config is saved even when no class matched.
			if(classes.get(klasse) != null && className.equals(classes.get(klasse).getName())){
				ObdevikClass klas = classes.get(klasse);
				
				// A non-numeric id, amount or data value makes parseInt throw
				// NumberFormatException before anything is added; addItemCommand reports it.
				int itemid = Integer.parseInt(item);
				int amount;
				// With no amount given the stack holds one item.
				if(amountOfItems != ""){
					amount = Integer.parseInt(amountOfItems);
				}else{
					amount = 1;
				}
				// Armour item ids go into their own slot, everything else into the item list
				if(itemid == 298 || itemid == 302 ||itemid == 306 ||itemid == 310 ||itemid == 314){
					klas.addHelmet(new ItemStack(Material.getMaterial(itemid),1));
					getConfig().set("Classes." + className + ".helmet", itemid);
					player.sendMessage(OBDEVIK_HELP_COLOR + "[Obdevik] " + OBDEVIK_CORRECT_COLOR + "Helmet was added");
				}else if(itemid == 299 || itemid == 303 ||itemid == 307 ||itemid == 311 ||itemid == 315){
					klas.addChestPlate(new ItemStack(Material.getMaterial(itemid),1));
					getConfig().set("Classes." + className + ".chestplate", itemid);
					player.sendMessage(OBDEVIK_HELP_COLOR + "[Obdevik] " + OBDEVIK_CORRECT_COLOR + "Chestplate was added");
				}else if(itemid == 300 || itemid == 304 ||itemid == 308 ||itemid == 312 ||itemid == 316){
					klas.addLeggings(new ItemStack(Material.getMaterial(itemid),1));
					getConfig().set("Classes." + className + ".leggings", itemid);
					player.sendMessage(OBDEVIK_HELP_COLOR + "[Obdevik] " + OBDEVIK_CORRECT_COLOR + "Leggins were added");
				}else if(itemid == 301 || itemid == 305 ||itemid == 309 ||itemid == 313 ||itemid == 317){
					klas.addBoots(new ItemStack(Material.getMaterial(itemid),1));
					getConfig().set("Classes." + className + ".boots", itemid);
					player.sendMessage(OBDEVIK_HELP_COLOR + "[Obdevik] " + OBDEVIK_CORRECT_COLOR + "Boots were added");
				}else if(Material.getMaterial(itemid) != null){
					
					// The data value is cast to short to fit the ItemStack constructor that takes
					// a durability.
					if(dataValue != ""){
						int data = Integer.parseInt(dataValue);
						ItemStack itemstack = new ItemStack(Material.getMaterial(itemid), amount, (short)data);
						klas.addItem(itemstack);
						player.sendMessage(OBDEVIK_HELP_COLOR + "[Obdevik] " + OBDEVIK_CORRECT_COLOR + Material.getMaterial(itemid).toString() + " was added");
						// The stored list is read back on each addition and written out with the
						// new entry, so earlier entries are kept in their order.
						List<String> templist = getConfig().getStringList("Classes." + className + ".item");
						templist.add(item + "." + dataValue + " " + amount);
						getConfig().set("Classes." + className + ".item", templist);
					}else{
						ItemStack itemstack = new ItemStack(Material.getMaterial(itemid), amount);
						klas.addItem(itemstack);
						player.sendMessage(OBDEVIK_HELP_COLOR + "[Obdevik] " + OBDEVIK_CORRECT_COLOR + Material.getMaterial(itemid).toString() + " was added");
						List<String> templist = getConfig().getStringList("Classes." + className + ".item");
						templist.add(item + " " + amount);
						getConfig().set("Classes." + className + ".item", templist);
					}
				}else{
					// An id that is neither an armour piece nor a known Material changes nothing
					// but still reaches the save below.
					player.sendMessage(OBDEVIK_HELP_COLOR + "[Obdevik] " + OBDEVIK_CORRECT_COLOR + "This item doesn't exist or is not legal");
				}
			}
		}
		// Saving here writes any config change made in the loop; when nothing matched, an
		// unchanged config is written.
		saveConfig();
	}
	
	/**
	 * Each name is followed by ", ", including the last; with no arenas only the prefix is sent.
	 */
	private void listArenas(String text,Player player){
		String s = "";
		for(String arena : arenalist){
			s = s + arena + ", ";
		}
		player.sendMessage("[Obdevik] Current arenas: " + s);
		
	}
	
	/**
	 * Searches the arenas in list order for a player with the same name and handles only the first
	 * match. That player is removed from the arena, sent to its spawn-on-stop location, stripped
	 * of armour, items and potion effects, given a fresh scoreboard, and the arena's signs are
	 * refreshed. A player in no arena only gets the closing message.
	 */
	public void leaveGame(Player player){
		// This loop walks the names in getArenaList() and skips those with no arena in the map,
		// which loadArenas leaves in the list.
		HashMap<String, ObdevikArena> arenas = this.getArenas();
		List<String> arenanames = this.getArenaList();
		for(int i = 0; i < arenanames.size(); i++){
			if(arenas.get(arenanames.get(i)) == null){
				continue;
			}
			ArrayList<PlayerInformation> pinfo = arenas.get(arenanames.get(i)).getPlayers();

			
			for(int j = 0; j < pinfo.size();j++){
			PlayerInformation p = pinfo.get(j);
			
			// Players are matched by name rather than by object identity.
			if(player.getName().equals(p.getPlayer().getName())){
				player.sendMessage("[Obdevik] You have left the game.");
				arenas.get(arenanames.get(i)).removePlayerFromArena(player);
				player.teleport(arenas.get(arenanames.get(i)).getSpawnOnStop());
				player.getInventory().setArmorContents(null);
				player.getInventory().clear();
				// A new empty scoreboard replaces whatever the arena showed.
				player.setScoreboard(manager.getNewScoreboard());
				for (PotionEffect effect : player.getActivePotionEffects())
				{
				player.removePotionEffect(effect.getType());
				}
				for(Sign sign : signs){
					if(sign.getLine(1).equals(arenanames.get(i))){
						sign.setLine(2, "[" + ChatColor.GREEN + arenas.get(arenanames.get(i)).getAmountOfPlayers() + " Players" + ChatColor.BLACK + "]");
						int toStart = arenas.get(arenanames.get(i)).getAmountOfMaxPlayers() - arenas.get(arenanames.get(i)).getAmountOfPlayers();
						if(!arenas.get(arenanames.get(i)).isRunning()){
							sign.setLine(3, ChatColor.BLUE + "" + toStart + " to start!");
						}else{
							sign.setLine(3, ChatColor.GREEN + " Running!");
						}
						// Without update the changed lines are not written back to the sign block
						// in the world.
						sign.update();
					}
				}
				return;
			}
			}

		}
		player.sendMessage("You are currently not in a game.");
	}
	
	/**
	 * Uses the same readiness checks as startArena: both team spawns, both class spawns, the
	 * spawn-on-stop and at least one defence block. The caller has already limited auto to true or
	 * false, so parseBoolean reads "True" as true. Players and time are parsed before anything is
	 * stored, so a bad number leaves both the arena and the config unchanged.
	 */
	private void setAutoArena(String arenaName,String auto, String amount, String time, Player player){
		ObdevikArena arena = arenas.get(arenaName);
		if(arena == null){
			errorMessage(player,"There is no arena with the name: " + arenaName);
			return;
		}
		boolean error = false;
		if(arena.getSpawnBlue() == null){
			errorMessage(player,"Spawn Blue has not been set.");
			error = true;
		}
		if(arena.getSpawnRed() == null){
			errorMessage(player,"Spawn Red has not been set.");
			error = true;
		}
		if(arena.getSpawnClassBlue() == null){
			errorMessage(player,"Class Spawn Blue has not been set.");
			error = true;
		}
		if(arena.getSpawnClassRed() == null){
			errorMessage(player,"Class Spawn Red has not been set.");
			error = true;
		}
		if(arena.getSpawnOnStop() == null){
			errorMessage(player,"Spawn on stop has not been set.");
			error = true;
		}
		if(arena.getDefenseBlocks().size() <= 0){
			errorMessage(player,"There is no defense block.");
			error = true;
		}
		// Every missing part is reported before returning, so one call lists them all.
		if(error == true){
			return;
		}
		if(auto.equalsIgnoreCase("true") || auto.equalsIgnoreCase("false")){
			boolean check = Boolean.parseBoolean(auto);
			int val;
			int timeval;
			try{
				val = Integer.parseInt(amount);
				timeval = Integer.parseInt(time);
			}catch(NumberFormatException e){
				errorMessage(player, "Players and time must be numbers.");
				return;
			}
			arena.setAutoArena(check, val, timeval);
			getConfig().set("Arenas." + arenaName + ".auto.run", check);
			getConfig().set("Arenas." + arenaName + ".auto.amount", val);
			getConfig().set("Arenas." + arenaName + ".auto.time", timeval);
			saveConfig();
			correctMessage(player,"The arena will now start automatically, if there are " + amount + " players in the arena");
		}
		
		
		
	}
	
	/**
	 * No duplicate check is made; a sign added twice is updated twice.
	 */
	public void addToSigns(Sign sign){
		signs.add(sign);
	}
	
	/**
	 * Returns the live list, so callers that change it change the signs leaveGame updates.
	 */
	public ArrayList<Sign> getSigns(){
		return signs;
	}
	
	/**
	 * Lines are built by createHelpMessage, with the header and footer in the error colour.
	 */
	private void printHelp(Player player){
		player.sendMessage(OBDEVIK_ERROR_COLOR + "------Obdevik------ ");
		player.sendMessage(this.createHelpMessage("help", "List of all the commands."));
		player.sendMessage(this.createHelpMessage("create arena", "Create arena"));			
		player.sendMessage(this.createHelpMessage("delete arena", "Delete arena"));
		player.sendMessage(this.createHelpMessage("setspawn", "Sets the spawn."));
		player.sendMessage(this.createHelpMessage("setDefence <Arenaname>", "Set the defence."));
		player.sendMessage(this.createHelpMessage("stopSelect", "Stop selecting defense blocks."));
		player.sendMessage(this.createHelpMessage("undoSelect", "Undo last selected defence block."));
		player.sendMessage(this.createHelpMessage("start", "Starts the game in time(seconds)."));
		player.sendMessage(this.createHelpMessage("stop <Arenaname>", "Stops the game."));
		player.sendMessage(this.createHelpMessage("autostart", "Automaticly starts the arena. Amount is max players. Time is game length."));
		player.sendMessage(this.createHelpMessage("info", "Info about a arena"));
		player.sendMessage(this.createHelpMessage("list", "List of all the arena's"));
		player.sendMessage(OBDEVIK_ERROR_COLOR + "--------------------------- ");
	}
	
	/**
	 * An unknown arena name changes nothing and sends no message. Only x, y and z are stored;
	 * loadArenas takes the world from the arena's world key.
	 */
	private void setSpawnStop(String arenaName, Player player){
		if(arenas.get(arenaName) != null){
			ObdevikArena arena = arenas.get(arenaName);
			arena.setSpawnOnStop(player.getLocation());
			getConfig().set("Arenas." + arenaName + ".spawnonstop" + ".x", player.getLocation().getX());
			getConfig().set("Arenas." + arenaName + ".spawnonstop" + ".y", player.getLocation().getY());
			getConfig().set("Arenas." + arenaName + ".spawnonstop" + ".z", player.getLocation().getZ());
			correctMessage(player, "The spawn on stop has been set for arena " + arenaName +".");
			saveConfig();
		}
	}
	
	/**
	 * Only the exact lowercase sides pass. The config keys become classspawnred and
	 * classspawnblue, the names loadArenas looks for; an unknown arena gets no message.
	 */
	private void setSpawnClassArena(String arenaName,String side,Player player){
		if(!side.equals("red") && !side.equals("blue")){
			errorMessage(player, "Side must be blue or red.");
		}else{
			if(arenas.get(arenaName) != null){
				ObdevikArena arena = arenas.get(arenaName);
				arena.setSpawnClass(side.toLowerCase(), player.getLocation());
				if(side.equals("red")){
					getConfig().set("Arenas." + arenaName + ".classspawn" + side + ".x", player.getLocation().getX());
					getConfig().set("Arenas." + arenaName + ".classspawn" + side + ".y", player.getLocation().getY());
					getConfig().set("Arenas." + arenaName + ".classspawn" + side + ".z", player.getLocation().getZ());
					correctMessage(player, "The Class spawn for team red in arena " + arenaName + " has been set.");
				}
				if(side.equals("blue")){
					getConfig().set("Arenas." + arenaName + ".classspawn" + side + ".x", player.getLocation().getX());
					getConfig().set("Arenas." + arenaName + ".classspawn" + side + ".y", player.getLocation().getY());
					getConfig().set("Arenas." + arenaName + ".classspawn" + side + ".z", player.getLocation().getZ());
					correctMessage(player, "The Class spawn for team blue in arena " + arenaName + " has been set.");
				}
				saveConfig();
			}
		}
	}
	
	/**
	 * Returns null for an unknown name; names are case-sensitive map keys.
	 */
	public ObdevikArena getArenaByString(String arenaname){
		return arenas.get(arenaname);
	}
	
	/**
	 * Returns null for an unknown class name.
	 */
	public ObdevikClass getClassByString(String classname){
		return classes.get(classname);
	}
	
	/**
	 * The cancellation message is sent whether or not the arena was running.
	 */
	private void stopArena(String name,Player player){
		ObdevikArena arena = arenas.get(name);
		if(arena == null){
			errorMessage(player, "There is no arena with the name: " + name);
			return;
		}
		if(arena.isRunning()){
			arena.stopTaskGameCancel();
		}
		player.sendMessage(OBDEVIK_MESSAGE_COLOR + "[ObdeVik] " + OBDEVIK_CORRECT_COLOR + "The arena has been cancelled");
	}
	
	/**
	 * Readiness is checked before the time is parsed, so a badly set up arena reports its missing
	 * parts even when the time is not a number.
	 */
	private void startArena(String arenaName, String amountOfTime, Player player){
		ObdevikArena arena = arenas.get(arenaName);
		if(arena == null){
			errorMessage(player, "Arena: " + arenaName + " doesn't exist.");
			return;
		}
		boolean error = false;
		if(arena.getSpawnBlue() == null){
			errorMessage(player,"Spawn Blue has not been set.");
			error = true;
		}
		if(arena.getSpawnRed() == null){
			errorMessage(player,"Spawn Red has not been set.");
			error = true;
		}
		if(arena.getSpawnClassBlue() == null){
			errorMessage(player,"Class Spawn Blue has not been set.");
			error = true;
		}
		if(arena.getSpawnClassRed() == null){
			errorMessage(player,"Class Spawn Red has not been set.");
			error = true;
		}
		if(arena.getSpawnOnStop() == null){
			errorMessage(player,"Spawn on stop has not been set.");
			error = true;
		}
		if(arena.getDefenseBlocks().size() <= 0){
			errorMessage(player,"There is no defense block.");
			error = true;
		}
		if(error == true){
			return;
		}
		// If the time is not a number, the error is reported and the arena does not start.
		int time = 0;
		try{
			time = Integer.parseInt(amountOfTime);
		}catch(NumberFormatException e){
			errorMessage(player, "Time must be number.");
			return;
		}
		arenas.get(arenaName).startTheArena(time);
		correctMessage(player, "Arena: " + arenaName + " started.");
	}
	
	/**
	 * The selecting list gets the player's name again even if it is already there, and the shared
	 * selected arena is replaced for everyone still selecting.
	 */
	private void setDefBlockArena(String arenaName, Player player){
		ObdevikArena arena = arenas.get(arenaName);
		if(arena == null){
			errorMessage(player, "Arena: " + arenaName + " doesn't exist.");
			return;
		}
		playerSelecting.add(player.getName());
		selectedDefenceArena = arenaName;
		correctMessage(player,"Left Click the defence blocks");
	}
	
	/**
	 * This only works while a selection is active, meaning after setdefence and before stopselect;
	 * stopselect clears the selected arena to null, and then nothing is undone.
	 */
	private void undoSelect(){
		if(this.getArena(selectedDefenceArena) != null){
			this.getArena(selectedDefenceArena).removeLastDefenseBlock();
		}
	}
	
	/**
	 * Only this player's name is removed, but the shared selected arena is cleared for every
	 * player still in the list.
	 */
	private void stopSelect(Player player){
		if(!playerSelecting.isEmpty()){
			removePlayerSelectingDefence(player.getName());
		}
		selectedDefenceArena = null;
		correctMessage(player, "Blocks saved.");
	}
	
	/**
	 * Keys become spawnred and spawnblue, matching what loadArenas reads. The second null check
	 * repeats the one above and cannot fail here.
	 */
	private void setSpawnArena(String arenaName,String side,Player player){
		ObdevikArena arena = arenas.get(arenaName);
		if(arena == null){
			errorMessage(player, "Arena: " + arenaName + " doesn't exist.");
			return;
		}
		if(!side.equals("red") && !side.equals("blue")){
			errorMessage(player, "Side must be blue or red.");
		}else{
			if(arenas.get(arenaName) != null){
				arena.setSpawn(side.toLowerCase(), player.getLocation());
				if(side.equals("red")){
					getConfig().set("Arenas." + arenaName + ".spawn" + side + ".x", player.getLocation().getX());
					getConfig().set("Arenas." + arenaName + ".spawn" + side + ".y", player.getLocation().getY());
					getConfig().set("Arenas." + arenaName + ".spawn" + side + ".z", player.getLocation().getZ());
					correctMessage(player, "The spawn for team red in arena " + arenaName + " has been set.");
				}
				if(side.equals("blue")){
					getConfig().set("Arenas." + arenaName + ".spawn" + side + ".x", player.getLocation().getX());
					getConfig().set("Arenas." + arenaName + ".spawn" + side + ".y", player.getLocation().getY());
					getConfig().set("Arenas." + arenaName + ".spawn" + side + ".z", player.getLocation().getZ());
					correctMessage(player, "The spawn for team blue in arena " + arenaName + " has been set.");
				}
				saveConfig();
			}
		}
	}
	
	/**
	 * The arena's section is cleared before the world name is written, so no keys left from an
	 * earlier arena of the same name survive. The world name is what loadArenas uses to rebuild
	 * every stored location.
	 */
	private void createArena(String arenaName, Player player){
		if(arenas.get(arenaName) == null){
			ObdevikArena arena = new ObdevikArena(arenaName,this);
			arenas.put(arenaName, arena);
			List<String> tempList = getConfig().getStringList("Arenalist");
			tempList.add(arenaName);
			arenalist.add(arenaName);
			getConfig().set("Arenalist", tempList);
			getConfig().set("Arenas." + arenaName, null);
			getConfig().set("Arenas." + arenaName + ".world", player.getWorld().getName());
			correctMessage(player,"The arena: " + arenaName + " was created.");
			saveConfig();
		}else{
			errorMessage(player,"The arena: " + arenaName + " already exists.");
			return;
		}
	}
	
	/**
	 * The name is removed from the map, the config list, arenalist and the config section, and
	 * then the config is saved, so it does not come back on the next load.
	 */
	private void deleteArena(String arenaName, Player player){
		if(arenas.get(arenaName) != null){
			this.arenas.remove(arenaName);
			List<String> tempList = getConfig().getStringList("Arenalist");
			tempList.remove(arenaName);
			this.arenalist.remove(arenaName);
			getConfig().set("Arenalist", tempList);
			getConfig().set("Arenas." + arenaName, null);
			saveConfig();
			correctMessage(player, "The arena: " + arenaName + " was deleted.");
		}else{
			errorMessage(player, "The arena: " + arenaName + " doesn't exists.");
		}
	}
	
	/**
	 * arenalist is replaced by the config's Arenalist, and an arena goes into the map only when
	 * its section exists; otherwise the name stays in the list and a log line is written. Each
	 * location is rebuilt from the arena's world key and the x, y and z stored under its own key.
	 * Classes are loaded afterwards in the same way from Classlist.
	 */
	private void loadArenas(){
		arenalist = this.getConfig().getStringList("Arenalist");
		for(int i = 0; i < arenalist.size(); i++){
			ObdevikArena arena = new ObdevikArena(arenalist.get(i),this);
			String arenanaam = arenalist.get(i);
			if(getConfig().contains("Arenas." + arenanaam)){
				arenas.put(arenalist.get(i), arena);
				if(getConfig().contains("Arenas." + arenanaam + ".spawnred")){
					Location location = new Location(Bukkit.getWorld(getConfig().get("Arenas." + arenanaam + ".world").toString()), Double.parseDouble(getConfig().get("Arenas." + arenanaam + ".spawnred.x").toString()), Double.parseDouble(getConfig().get("Arenas." + arenanaam + ".spawnred.y").toString()), Double.parseDouble(getConfig().get("Arenas." + arenanaam + ".spawnred.z").toString()));
					arena.setSpawn("red", location);
				}
				if(getConfig().contains("Arenas." + arenanaam + ".spawnblue")){
					Location location = new Location(Bukkit.getWorld(getConfig().get("Arenas." + arenanaam + ".world").toString()), Double.parseDouble(getConfig().get("Arenas." + arenanaam + ".spawnblue.x").toString()), Double.parseDouble(getConfig().get("Arenas." + arenanaam + ".spawnblue.y").toString()), Double.parseDouble(getConfig().get("Arenas." + arenanaam + ".spawnblue.z").toString()));
					arena.setSpawn("blue", location);
				}
				if(getConfig().contains("Arenas." + arenanaam + ".classspawnred")){
					Location location = new Location(Bukkit.getWorld(getConfig().get("Arenas." + arenanaam + ".world").toString()), Double.parseDouble(getConfig().get("Arenas." + arenanaam + ".classspawnred.x").toString()), Double.parseDouble(getConfig().get("Arenas." + arenanaam + ".classspawnred.y").toString()), Double.parseDouble(getConfig().get("Arenas." + arenanaam + ".classspawnred.z").toString()));
					arena.setSpawnClass("red", location);
				}
				if(getConfig().contains("Arenas." + arenanaam + ".classspawnblue")){
					Location location = new Location(Bukkit.getWorld(getConfig().get("Arenas." + arenanaam + ".world").toString()), Double.parseDouble(getConfig().get("Arenas." + arenanaam + ".classspawnblue.x").toString()), Double.parseDouble(getConfig().get("Arenas." + arenanaam + ".classspawnblue.y").toString()), Double.parseDouble(getConfig().get("Arenas." + arenanaam + ".classspawnblue.z").toString()));
					arena.setSpawnClass("blue", location);
				}
				if(getConfig().contains("Arenas." + arenanaam + ".spawnonstop")){
					Location location = new Location(Bukkit.getWorld(getConfig().get("Arenas." + arenanaam + ".world").toString()), Double.parseDouble(getConfig().get("Arenas." + arenanaam + ".spawnonstop.x").toString()), Double.parseDouble(getConfig().get("Arenas." + arenanaam + ".spawnonstop.y").toString()), Double.parseDouble(getConfig().get("Arenas." + arenanaam + ".spawnonstop.z").toString()));
					arena.setSpawnOnStop(location);
				}
				if(this.getConfig().contains("Arenas." + arenanaam + ".defenseblock")){
					// Defence blocks are read as def1, def2 and so on until the first missing
					// number; with def1, def2 and def4 stored, only two blocks are loaded.
					for(int j = 1; getConfig().contains("Arenas." + arenanaam + ".defenseblock" + ".def" + j); j++){
						Location defenselocation = new Location(Bukkit.getWorld(getConfig().get("Arenas." + arenanaam + ".world").toString()), Double.parseDouble(getConfig().get("Arenas." + arenanaam + ".defenseblock" + ".def" + j +".x").toString()), Double.parseDouble(getConfig().get("Arenas." + arenanaam + ".defenseblock" + ".def" + j +".y").toString()), Double.parseDouble(getConfig().get("Arenas." + arenanaam + ".defenseblock" + ".def" + j +".z").toString()));
						DefenseBlock df = new DefenseBlock(defenselocation,arena);
						arena.addDefenseBlock(df);
					}
				}
				// The life value is read only inside an existing auto section; setDefenceAmount
				// writes it there, which also creates that section.
				if(getConfig().contains("Arenas." + arenanaam + ".auto")){
					arena.setAutoArena(getConfig().getBoolean("Arenas." + arenanaam + ".auto.run"),getConfig().getInt("Arenas." + arenanaam + ".auto.amount"),getConfig().getInt("Arenas." + arenanaam + ".auto.time"));
					if(getConfig().contains("Arenas." + arenanaam + ".auto.life")){
						arena.setHitsDefense(getConfig().getInt("Arenas." + arenanaam + ".auto.life"));
					}
				}
			}else{
				logger.info("Arena: " + arenanaam + " is not loaded!");
			}
		}
		
		// As with arenas, a listed class with no config section stays in classesnames but gets no
		// map entry.
		classesnames = this.getConfig().getStringList("Classlist");
		for(int i = 0; i < classesnames.size(); i++){
			ObdevikClass cwclass = new ObdevikClass(classesnames.get(i));
			String classnaam = classesnames.get(i);
			if(this.getConfig().contains("Classes." + classnaam)){
				classes.put(classnaam, cwclass);
				if(this.getConfig().contains("Classes." + classnaam + ".helmet")){
					cwclass.addHelmet(new ItemStack(Material.getMaterial(this.getConfig().getInt("Classes." + classnaam + ".helmet")),1));
				}
				if(this.getConfig().contains("Classes." + classnaam + ".chestplate")){
					cwclass.addChestPlate(new ItemStack(Material.getMaterial(this.getConfig().getInt("Classes." + classnaam + ".chestplate")),1));
				}
				if(this.getConfig().contains("Classes." + classnaam + ".leggings")){
					cwclass.addLeggings(new ItemStack(Material.getMaterial(this.getConfig().getInt("Classes." + classnaam + ".leggings")),1));
				}
				if(this.getConfig().contains("Classes." + classnaam + ".boots")){
					cwclass.addBoots(new ItemStack(Material.getMaterial(this.getConfig().getInt("Classes." + classnaam + ".boots")),1));
				}
				if(this.getConfig().contains("Classes." + classnaam + ".item")){
					List<String> itemlist = this.getConfig().getStringList("Classes." + classnaam + ".item");
					// Entries are stored as "id.data amount" or "id amount"
					for(int j = 0; j < itemlist.size(); j++){
						// Splitting on the dot separates the id from "data amount". For example,
						// "262.1 32" gives {"262","1 32"}, then {"1","32"}, so id 262, data 1 and
						// amount 32; "262 32" has no dot and gives id 262 with amount 32, and a
						// bare "262" gets amount 1.
						String[] splitondot = itemlist.get(j).split("\\.");
						if(splitondot.length > 1){
							String[] splitonspace = splitondot[1].split("\\s+");
							int itemid = Integer.parseInt(splitondot[0]);
							int amount = Integer.parseInt(splitonspace[1]);
							int datavalue = Integer.parseInt(splitonspace[0]);
							cwclass.addItem( new ItemStack(Material.getMaterial(itemid),amount,(short)datavalue));
						}else{
							String[] splitonspace = splitondot[0].split("\\s+");
							int itemid = Integer.parseInt(splitonspace[0]);
							int amount;
							if(splitonspace.length > 1){
								amount = Integer.parseInt(splitonspace[1]);
							}else{
								amount = 1;
							}
							cwclass.addItem(new ItemStack(Material.getMaterial(itemid),amount));
						}
					}
				}
				
			}else{
				logger.info("Class: " + classnaam + " is not loaded!");
			}
		}
	}
	
	/**
	 * Linear scan with an exact, case-sensitive name match.
	 */
	public boolean isPlayerSelectingDefence(String name){
		for(int i = 0; i < playerSelecting.size(); i++){
				if(playerSelecting.get(i).equals(name)){
					return true;
				}
		}
		return false;
	}
	
	/**
	 * The i-- keeps the index on the element that shifted into the removed slot. For example,
	 * removing "a" from {"a","a","b"}: index 0 is removed, i drops to -1, the loop steps back to 0
	 * and removes the second "a", leaving {"b"}.
	 */
	public void removePlayerSelectingDefence(String name){
		for(int i = 0; i < playerSelecting.size(); i++){
				if(playerSelecting.get(i).equals(name)){
					playerSelecting.remove(i);
					i--;
				}
		}
	}
	
	/**
	 * Same lookup as getArenaByString; null for an unknown name.
	 */
	public ObdevikArena getArena(String name){
		return arenas.get(name);
	}
	
	/**
	 * Returns the live map, which leaveGame and the other classes read directly.
	 */
	public HashMap<String, ObdevikArena> getArenas(){
		return arenas;
	}
	
	/**
	 * Coordinates and the player list come from the arena object, with the list on new lines after
	 * the embedded newline characters.
	 */
	private void arenaInfo(String arenaName, Player player){
		ObdevikArena arena = arenas.get(arenaName);
		if(arena == null){
			errorMessage(player, "Arena: " + arenaName + " doesn't exist.");
			return;
		}
		player.sendMessage(OBDEVIK_MESSAGE_COLOR + "[ObdeVik] Arena: " + arenaName + " " + OBDEVIK_CORRECT_COLOR + arena.getXYZ() + " \n" + ChatColor.GREEN + "Players: \n" + OBDEVIK_CORRECT_COLOR + arena.getPlayersByName());
	}
	
	/**
	 * Null when no selection is active, including before any setdefence and after stopselect.
	 */
	public String getSelectedDefenceArena(){
		return selectedDefenceArena;
	}
	
	/**
	 * Returns the live list, which after loading can name arenas that are not in the map.
	 */
	public List<String> getArenaList(){
		return arenalist;
	}
	
	/**
	 * Gray prefix followed by the message in white.
	 */
	public void correctMessage(Player player, String message){
		player.sendMessage(OBDEVIK_MESSAGE_COLOR + "[ObdeVik] " + OBDEVIK_CORRECT_COLOR + message);
	}
	
	/**
	 * Gray prefix followed by the message in red.
	 */
	public void errorMessage(Player player, String message){
		player.sendMessage(OBDEVIK_MESSAGE_COLOR + "[ObdeVik] "+ OBDEVIK_ERROR_COLOR + message);
	}
	
	/**
	 * For example, ("list", "List of all the arena's") gives a gray "/CW list" followed by a white
	 * " - List of all the arena's".
	 */
	private String createHelpMessage(String function, String description) {
		return OBDEVIK_HELP_COLOR + "/CW " + function + OBDEVIK_CORRECT_COLOR + " - "
				+ description;
	}
	/**
	 * Returns the live class map, so changes made through it show up here.
	 */
	public HashMap<String, ObdevikClass> getClasses(){
		return classes;
	}
	
	/**
	 * Returns the live name list that addItemClass walks.
	 */
	public List<String> getClassesNames(){
		return classesnames;
	}
}
