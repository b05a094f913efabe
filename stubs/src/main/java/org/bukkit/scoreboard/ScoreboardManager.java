// Stand-in for Bukkit's API, not the real one: makes new scoreboards.
package org.bukkit.scoreboard;

public class ScoreboardManager {
	public Scoreboard getNewScoreboard(){
		return new Scoreboard();
	}
}
