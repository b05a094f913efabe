package Obdevik;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

/**
 * An arena: its spawns, defence blocks, automatic start and players, and the game played in it.
 * Team red attacks the defence blocks and wins when none stands; team blue defends them and wins
 * when the time runs out.
 */
public class ObdevikArena implements Runnable{
	private String name;
	private ObdevikMain plugin;
	private Location spawnRed;
	private Location spawnBlue;
	private Location spawnClassRed;
	private Location spawnClassBlue;
	private Location spawnOnStop;
	private ArrayList<DefenseBlock> defenseBlocks = new ArrayList<DefenseBlock>();
	private ArrayList<PlayerInformation> players = new ArrayList<PlayerInformation>();
	private boolean autoRun;
	private int autoAmount;
	private int autoTime;
	// A defence block takes one hit until setlife is used.
	private int hitsDefense = 1;
	private boolean running;
	private int timeLeft;
	private int task;
	private Scoreboard scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
	private Objective objective = scoreboard.registerNewObjective("obdevik", "dummy");
	
	public ObdevikArena(String name, ObdevikMain plugin){
		this.name = name;
		this.plugin = plugin;
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
	}
	
	public void setSpawn(String side, Location location){
		if(side.equals("red")){
			spawnRed = location;
		}else{
			spawnBlue = location;
		}
	}
	
	public void setSpawnClass(String side, Location location){
		if(side.equals("red")){
			spawnClassRed = location;
		}else{
			spawnClassBlue = location;
		}
	}
	
	public void setSpawnOnStop(Location location){
		spawnOnStop = location;
	}
	
	public Location getSpawnRed(){
		return spawnRed;
	}
	
	public Location getSpawnBlue(){
		return spawnBlue;
	}
	
	public Location getSpawnClassRed(){
		return spawnClassRed;
	}
	
	public Location getSpawnClassBlue(){
		return spawnClassBlue;
	}
	
	public Location getSpawnClass(String team){
		return team.equals("red") ? spawnClassRed : spawnClassBlue;
	}
	
	public Location getSpawnOnStop(){
		return spawnOnStop;
	}
	
	public void addDefenseBlock(DefenseBlock block){
		defenseBlocks.add(block);
	}
	
	/**
	 * Takes the last selected block off the arena and out of the config, where it is stored as
	 * defN with N the number of blocks; with none there is nothing to take.
	 */
	public void removeLastDefenseBlock(){
		if(defenseBlocks.isEmpty()){
			return;
		}
		plugin.getConfig().set("Arenas." + name + ".defenseblock.def" + defenseBlocks.size(), null);
		defenseBlocks.remove(defenseBlocks.size() - 1);
		plugin.saveConfig();
	}
	
	public ArrayList<DefenseBlock> getDefenseBlocks(){
		return defenseBlocks;
	}
	
	public void setHitsDefense(int hits){
		hitsDefense = hits;
	}
	
	public void setAutoArena(boolean run, int amount, int time){
		autoRun = run;
		autoAmount = amount;
		autoTime = time;
	}
	
	public ArrayList<PlayerInformation> getPlayers(){
		return players;
	}
	
	public int getAmountOfPlayers(){
		return players.size();
	}
	
	public int getAmountOfMaxPlayers(){
		return autoAmount;
	}
	
	public boolean isRunning(){
		return running;
	}
	
	/**
	 * The team of the player in this arena, or null when the player is not in it.
	 */
	public String getTeam(Player player){
		for(PlayerInformation p : players){
			if(p.getPlayer().getName().equals(player.getName())){
				return p.getTeam();
			}
		}
		return null;
	}
	
	/**
	 * A join from a join sign: the player goes to the team with fewer players, red on a tie.
	 */
	public void addPlayer(Player player){
		for(ObdevikArena arena : plugin.getArenas().values()){
			if(arena.getTeam(player) != null){
				plugin.errorMessage(player, "You are already in a game.");
				return;
			}
		}
		if(running){
			plugin.errorMessage(player, "The game is already running.");
			return;
		}
		if(autoAmount > 0 && players.size() >= autoAmount){
			plugin.errorMessage(player, "The arena is full.");
			return;
		}
		if(spawnClassRed == null || spawnClassBlue == null){
			plugin.errorMessage(player, "The class spawns of this arena have not been set.");
			return;
		}
		int red = 0;
		for(PlayerInformation p : players){
			if(p.getTeam().equals("red")){
				red++;
			}
		}
		String team = red > players.size() - red ? "blue" : "red";
		players.add(new PlayerInformation(player, team));
		player.teleport(getSpawnClass(team));
		player.setScoreboard(scoreboard);
		plugin.correctMessage(player, "You have joined team " + team + " in arena " + name + ".");
		updateSigns();
		if(autoRun && players.size() == autoAmount){
			startTheArena(autoTime);
		}
	}
	
	public void removePlayerFromArena(Player player){
		for(int i = 0; i < players.size(); i++){
			if(players.get(i).getPlayer().getName().equals(player.getName())){
				players.remove(i);
				return;
			}
		}
	}
	
	public void startTheArena(int time){
		running = true;
		timeLeft = time;
		for(DefenseBlock block : defenseBlocks){
			block.setLife(hitsDefense);
		}
		for(PlayerInformation p : players){
			p.getPlayer().teleport(p.getTeam().equals("red") ? spawnRed : spawnBlue);
		}
		tellPlayers("The game has started! Red attacks the defence blocks, blue defends them.");
		updateScores();
		updateSigns();
		task = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, this, 20, 20);
	}
	
	/**
	 * The game's timer, once a second: at 0 the defenders win.
	 */
	public void run(){
		timeLeft--;
		updateScores();
		if(timeLeft <= 0){
			stopTask();
		}
	}
	
	/**
	 * A left-click of a red player of the running game on one of this arena's standing defence
	 * blocks takes one life off it; when none stands, red wins.
	 */
	public void hitDefenseBlock(Player player, Block block){
		if(!running || !"red".equals(getTeam(player))){
			return;
		}
		for(DefenseBlock defense : defenseBlocks){
			if(defense.getLife() > 0 && defense.getLocation().getBlock().equals(block)){
				defense.hit();
				updateScores();
				if(getStandingDefenseBlocks() == 0){
					stopTask();
				}
				return;
			}
		}
	}
	
	/**
	 * Ends the game: red has won when no defence block stands, blue otherwise.
	 */
	public void stopTask(){
		endGame(getStandingDefenseBlocks() == 0 ? "Team red has won the game!" : "Team blue has won the game!");
	}
	
	public void stopTaskGameCancel(){
		endGame("The game has been cancelled.");
	}
	
	private void endGame(String message){
		Bukkit.getScheduler().cancelTask(task);
		running = false;
		tellPlayers(message);
		for(DefenseBlock block : defenseBlocks){
			block.restore();
		}
		// leaveGame takes each player out of the arena and back to the spawn on stop.
		for(PlayerInformation p : new ArrayList<PlayerInformation>(players)){
			plugin.leaveGame(p.getPlayer());
		}
		updateSigns();
	}
	
	public void tellPlayers(String message){
		for(PlayerInformation p : players){
			plugin.correctMessage(p.getPlayer(), message);
		}
	}
	
	/**
	 * Redraws this arena's join signs in the form that leaveGame writes.
	 */
	public void updateSigns(){
		for(Sign sign : plugin.getSigns()){
			if(sign.getLine(1).equals(name)){
				sign.setLine(2, "[" + ChatColor.GREEN + players.size() + " Players" + ChatColor.BLACK + "]");
				if(!running){
					sign.setLine(3, ChatColor.BLUE + "" + (autoAmount - players.size()) + " to start!");
				}else{
					sign.setLine(3, ChatColor.GREEN + " Running!");
				}
				sign.update();
			}
		}
	}
	
	private void updateScores(){
		objective.getScore("Time left").setScore(timeLeft);
		objective.getScore("Defence blocks").setScore(getStandingDefenseBlocks());
	}
	
	private int getStandingDefenseBlocks(){
		int standing = 0;
		for(DefenseBlock block : defenseBlocks){
			if(block.getLife() > 0){
				standing++;
			}
		}
		return standing;
	}
	
	public String getXYZ(){
		return "Red spawn: " + getXYZ(spawnRed) + ", Blue spawn: " + getXYZ(spawnBlue);
	}
	
	private String getXYZ(Location location){
		if(location == null){
			return "not set";
		}
		return location.getX() + " " + location.getY() + " " + location.getZ();
	}
	
	public String getPlayersByName(){
		String s = "";
		for(PlayerInformation p : players){
			s = s + p.getPlayer().getName() + " (" + p.getTeam() + "), ";
		}
		return s;
	}
}
