// Stand-in for Bukkit's API, not the real one: a copy of a sign's lines; update() writes them to the block.
package org.bukkit.block;

public class Sign extends BlockState {
	private final Block block;
	private final String[] lines;

	Sign(Block block){
		this.block = block;
		this.lines = block.lines.clone();
	}

	public String getLine(int index){
		return lines[index];
	}

	public void setLine(int index, String line){
		lines[index] = line;
	}

	public String[] getLines(){
		return lines.clone();
	}

	public void update(){
		block.lines = lines.clone();
	}
}
