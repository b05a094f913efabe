// Stand-in for Bukkit's API, not the real one: a sign is written; the server writes the event's
// lines to the sign after the listeners have run.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class SignChangeEvent extends Event {
	private final Block block;
	private final String[] lines;

	public SignChangeEvent(Block block, String[] lines){
		this.block = block;
		this.lines = lines;
	}

	public Block getBlock(){
		return block;
	}

	public String getLine(int index){
		return lines[index];
	}

	public void setLine(int index, String line){
		lines[index] = line;
	}
}
