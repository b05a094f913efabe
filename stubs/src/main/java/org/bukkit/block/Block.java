// Stand-in for Bukkit's API, not the real one: one block of the world, with a sign's lines.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;
	private Material type;
	String[] lines = {"", "", "", ""};

	public Block(World world, int x, int y, int z, Material type){
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.type = type;
	}

	public Material getType(){
		return type;
	}

	public void setType(Material type){
		this.type = type;
	}

	public Location getLocation(){
		return new Location(world, x, y, z);
	}

	/** A sign gives a copy of its lines, which update() writes back. */
	public BlockState getState(){
		if(type == Material.SIGN_POST || type == Material.WALL_SIGN){
			return new Sign(this);
		}
		return new BlockState();
	}
}
