package Obdevik;

import java.util.ArrayList;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * A class: the armour and items that a player gets when choosing it at a class sign.
 */
public class ObdevikClass{
	private String name;
	private ItemStack helmet;
	private ItemStack chestplate;
	private ItemStack leggings;
	private ItemStack boots;
	private ArrayList<ItemStack> items = new ArrayList<ItemStack>();
	
	public ObdevikClass(String name){
		this.name = name;
	}
	
	public String getName(){
		return name;
	}
	
	public void addHelmet(ItemStack helmet){
		this.helmet = helmet;
	}
	
	public void addChestPlate(ItemStack chestplate){
		this.chestplate = chestplate;
	}
	
	public void addLeggings(ItemStack leggings){
		this.leggings = leggings;
	}
	
	public void addBoots(ItemStack boots){
		this.boots = boots;
	}
	
	public void addItem(ItemStack item){
		items.add(item);
	}
	
	/**
	 * Clears the player's inventory and armour, then gives the class's armour and items.
	 */
	public void equip(Player player){
		PlayerInventory inventory = player.getInventory();
		inventory.clear();
		inventory.setArmorContents(null);
		inventory.setHelmet(helmet);
		inventory.setChestplate(chestplate);
		inventory.setLeggings(leggings);
		inventory.setBoots(boots);
		for(ItemStack item : items){
			inventory.addItem(item);
		}
	}
}
