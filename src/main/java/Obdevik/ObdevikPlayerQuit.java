package Obdevik;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * A player who leaves the server leaves the game and stops selecting defence blocks.
 */
public class ObdevikPlayerQuit implements Listener{
	private ObdevikMain plugin;
	
	public ObdevikPlayerQuit(ObdevikMain plugin){
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent event){
		Player player = event.getPlayer();
		for(ObdevikArena arena : plugin.getArenas().values()){
			if(arena.getTeam(player) != null){
				plugin.leaveGame(player);
			}
		}
		plugin.removePlayerSelectingDefence(player.getName());
	}
}
