package Obdevik;

import org.bukkit.Location;
import org.bukkit.Material;

/**
 * A block that team red attacks and team blue defends. It keeps the material it had when it was
 * selected, so it can be put back after a game.
 */
public class DefenseBlock{
	private Location location;
	private ObdevikArena arena;
	private Material material;
	private int life;
	
	public DefenseBlock(Location location, ObdevikArena arena){
		this.location = location;
		this.arena = arena;
		this.material = location.getBlock().getType();
	}
	
	public Location getLocation(){
		return location;
	}
	
	public int getLife(){
		return life;
	}
	
	public void setLife(int life){
		this.life = life;
	}
	
	/**
	 * One hit takes one life off; at 0 the block turns to air.
	 */
	public void hit(){
		life--;
		if(life <= 0){
			location.getBlock().setType(Material.AIR);
			arena.tellPlayers("A defence block has been destroyed!");
		}else{
			arena.tellPlayers("A defence block has " + life + " life left.");
		}
	}
	
	public void restore(){
		location.getBlock().setType(material);
	}
}
