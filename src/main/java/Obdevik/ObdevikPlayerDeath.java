/*
 * Clears the drops of a player who dies while on a team of a running arena. A death outside a
 * game, or in an arena not yet started, keeps its drops.
 */
package Obdevik;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

/**
 * A player who dies in a running game drops nothing.
 */
public class ObdevikPlayerDeath implements Listener{
	private ObdevikMain plugin;
	
	public ObdevikPlayerDeath(ObdevikMain plugin){
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent event){
		for(ObdevikArena arena : plugin.getArenas().values()){
			if(arena.isRunning() && arena.getTeam(event.getEntity()) != null){
				event.getDrops().clear();
			}
		}
	}
}
