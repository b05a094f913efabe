// Stand-in for Bukkit's API, not the real one: a flat world, stone below y 64 and air from y 64 up,
// that keeps every block that was looked at or changed.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final String name;
	private final Map<String, Block> blocks = new HashMap<String, Block>();

	public World(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public Block getBlockAt(int x, int y, int z){
		String key = x + " " + y + " " + z;
		if(!blocks.containsKey(key)){
			blocks.put(key, new Block(this, x, y, z, y < 64 ? Material.STONE : Material.AIR));
		}
		return blocks.get(key);
	}
}
