// Stand-in for Bukkit's API, not the real one: the static way to the one running stand-in Server.
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
	static Server server;

	private Bukkit(){
	}

	public static ScoreboardManager getScoreboardManager(){
		return server.getScoreboardManager();
	}

	public static BukkitScheduler getScheduler(){
		return server.getScheduler();
	}

	public static World getWorld(String name){
		return server.getWorld(name);
	}
}
