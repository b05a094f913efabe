// Stand-in for Bukkit's API, not the real one: a scoreboard's list of named scores.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
	private final Map<String, Score> scores = new LinkedHashMap<String, Score>();
	private DisplaySlot slot;

	public DisplaySlot getDisplaySlot(){
		return slot;
	}

	public void setDisplaySlot(DisplaySlot slot){
		this.slot = slot;
	}

	public Score getScore(String entry){
		if(!scores.containsKey(entry)){
			scores.put(entry, new Score());
		}
		return scores.get(entry);
	}

	/** For the stand-in's console: each entry with its score. */
	public String toString(){
		String text = "";
		for(String entry : scores.keySet()){
			text = text + entry + "=" + scores.get(entry).getScore() + " ";
		}
		return text.trim();
	}
}
