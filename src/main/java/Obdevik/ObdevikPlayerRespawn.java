/*
 * Moves the respawn of a player on a team of a running arena to that team's class spawn, which is
 * looked up by team name. A player outside a running game respawns where the server puts them.
 */
package Obdevik;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

/**
 * A player in a running game respawns at the team's class spawn.
 */
public class ObdevikPlayerRespawn implements Listener{
	private ObdevikMain plugin;
	
	public ObdevikPlayerRespawn(ObdevikMain plugin){
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onRespawn(PlayerRespawnEvent event){
		for(ObdevikArena arena : plugin.getArenas().values()){
			String team = arena.getTeam(event.getPlayer());
			if(arena.isRunning() && team != null){
				event.setRespawnLocation(arena.getSpawnClass(team));
			}
		}
	}
}
