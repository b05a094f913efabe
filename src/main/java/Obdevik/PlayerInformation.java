package Obdevik;

import org.bukkit.entity.Player;

/**
 * A player of an arena and the player's team, "red" or "blue".
 */
public class PlayerInformation{
	private Player player;
	private String team;
	
	public PlayerInformation(Player player, String team){
		this.player = player;
		this.team = team;
	}
	
	public Player getPlayer(){
		return player;
	}
	
	public String getTeam(){
		return team;
	}
}
