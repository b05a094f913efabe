/*
 * Handles two kinds of sign. A placed sign whose first line is [Obdevik] and whose second line
 * names an existing arena is registered and redrawn. A right-click on an [Obdevik] sign joins the
 * named arena or, when the name is a class, equips that class for a player already in some arena.
 * Arena names are checked before class names, so a sign whose name belongs to both joins the arena
 * and never equips the class.
 */
package Obdevik;

import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Join signs ("[Obdevik]" and an arena's name) and class signs ("[Obdevik]" and a class's name).
 */
public class ObdevikSignInteract implements Listener{
	private ObdevikMain plugin;
	
	public ObdevikSignInteract(ObdevikMain plugin){
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onSignChange(SignChangeEvent event){
		ObdevikArena arena = plugin.getArena(event.getLine(1));
		if(event.getLine(0).equals("[Obdevik]") && arena != null){
			Sign sign = (Sign) event.getBlock().getState();
			sign.setLine(0, event.getLine(0));
			sign.setLine(1, event.getLine(1));
			plugin.addToSigns(sign);
			arena.updateSigns();
			// The event's lines are written to the sign after this, so they take the redrawn ones.
			event.setLine(2, sign.getLine(2));
			event.setLine(3, sign.getLine(3));
		}
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event){
		if(event.getAction() != Action.RIGHT_CLICK_BLOCK || !(event.getClickedBlock().getState() instanceof Sign)){
			return;
		}
		Sign sign = (Sign) event.getClickedBlock().getState();
		if(!sign.getLine(0).equals("[Obdevik]")){
			return;
		}
		Player player = event.getPlayer();
		ObdevikArena arena = plugin.getArena(sign.getLine(1));
		ObdevikClass klasse = plugin.getClassByString(sign.getLine(1));
		if(arena != null){
			arena.addPlayer(player);
		}else if(klasse != null){
			// Any arena counts here, so the class is given whether or not that arena is running,
			// and whatever the player's team.
			for(ObdevikArena a : plugin.getArenas().values()){
				if(a.getTeam(player) != null){
					klasse.equip(player);
					plugin.correctMessage(player, "You have chosen the class " + klasse.getName() + ".");
					return;
				}
			}
			plugin.errorMessage(player, "You are currently not in a game.");
		}
	}
}
