/*
 * Stops a player from hurting a teammate. Every arena is asked for the teams of both players, and
 * a match in any arena cancels the damage.
 */
package Obdevik;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Players of the same team in the same arena do not hurt each other.
 */
public class ObdevikFriendlyFire implements Listener{
	private ObdevikMain plugin;
	
	public ObdevikFriendlyFire(ObdevikMain plugin){
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent event){
		if(!(event.getEntity() instanceof Player) || !(event.getDamager() instanceof Player)){
			return;
		}
		for(ObdevikArena arena : plugin.getArenas().values()){
			String team = arena.getTeam((Player) event.getEntity());
			// The null check keeps two players who are both outside an arena from counting as
			// teammates.
			if(team != null && team.equals(arena.getTeam((Player) event.getDamager()))){
				event.setCancelled(true);
			}
		}
	}
}
