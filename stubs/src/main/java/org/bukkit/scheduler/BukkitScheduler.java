// Stand-in for Bukkit's API, not the real one: runs repeating tasks as the server's ticks pass,
// 20 ticks a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Map<Integer, Object[]> tasks = new LinkedHashMap<Integer, Object[]>();
	private int lastId;
	private long tick;

	/** The task runs first after delay ticks, then every period ticks, until it is cancelled. */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period){
		tasks.put(++lastId, new Object[]{task, tick + delay, period});
		return lastId;
	}

	public void cancelTask(int id){
		tasks.remove(id);
	}

	/** Lets the given number of ticks pass. */
	public void tick(long ticks){
		for(long i = 0; i < ticks; i++){
			tick++;
			for(Integer id : new ArrayList<Integer>(tasks.keySet())){
				Object[] task = tasks.get(id);
				if(task != null && (Long) task[1] <= tick){
					task[1] = tick + (Long) task[2];
					((Runnable) task[0]).run();
				}
			}
		}
	}
}
