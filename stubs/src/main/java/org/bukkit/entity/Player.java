// Stand-in for Bukkit's API, not the real one: a player on the stand-in server. An operator has every
// permission, anyone else none; a message sent to the player is printed by the server's console.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements Entity, CommandSender {
	private final Server server;
	private final String name;
	private final boolean op;
	private Location location;
	private final PlayerInventory inventory = new PlayerInventory();
	private final List<PotionEffect> effects = new ArrayList<PotionEffect>();
	private Scoreboard scoreboard;

	public Player(Server server, String name, boolean op, Location location){
		this.server = server;
		this.name = name;
		this.op = op;
		this.location = location;
	}

	public String getName(){
		return name;
	}

	public void sendMessage(String message){
		server.print(name, message);
	}

	/**
	 * The permission name is ignored and only the operator flag answers, whereas Bukkit checks the
	 * named node and its defaults.
	 */
	public boolean hasPermission(String permission){
		return op;
	}

	public boolean isOp(){
		return op;
	}

	public Location getLocation(){
		return location;
	}

	public World getWorld(){
		return location.getWorld();
	}

	/**
	 * Returns nothing here, where Bukkit's teleport returns a boolean.
	 */
	public void teleport(Location location){
		this.location = location;
	}

	public PlayerInventory getInventory(){
		return inventory;
	}

	public Scoreboard getScoreboard(){
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard){
		this.scoreboard = scoreboard;
	}

	public Collection<PotionEffect> getActivePotionEffects(){
		return new ArrayList<PotionEffect>(effects);
	}

	public void removePotionEffect(PotionEffectType type){
		for(int i = effects.size() - 1; i >= 0; i--){
			if(effects.get(i).getType() == type){
				effects.remove(i);
			}
		}
	}
}
