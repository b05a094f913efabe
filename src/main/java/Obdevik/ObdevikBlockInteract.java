package Obdevik;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Left-clicks on blocks: selecting defence blocks after /cw setdefence, and red players hitting the
 * defence blocks of a running game.
 */
public class ObdevikBlockInteract implements Listener{
	private ObdevikMain plugin;
	
	public ObdevikBlockInteract(ObdevikMain plugin){
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event){
		if(event.getAction() != Action.LEFT_CLICK_BLOCK){
			return;
		}
		Player player = event.getPlayer();
		Block block = event.getClickedBlock();
		if(plugin.isPlayerSelectingDefence(player.getName())){
			ObdevikArena arena = plugin.getArena(plugin.getSelectedDefenceArena());
			arena.addDefenseBlock(new DefenseBlock(block.getLocation(), arena));
			// Stored as def1, def2 and so on, as loadArenas reads them back.
			String path = "Arenas." + plugin.getSelectedDefenceArena() + ".defenseblock.def" + arena.getDefenseBlocks().size();
			plugin.getConfig().set(path + ".x", block.getLocation().getX());
			plugin.getConfig().set(path + ".y", block.getLocation().getY());
			plugin.getConfig().set(path + ".z", block.getLocation().getZ());
			plugin.saveConfig();
			plugin.correctMessage(player, "Defence block " + arena.getDefenseBlocks().size() + " was added.");
			event.setCancelled(true);
			return;
		}
		for(ObdevikArena arena : plugin.getArenas().values()){
			arena.hitDefenseBlock(player, block);
		}
	}
}
