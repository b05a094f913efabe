// Stand-in for Bukkit's API, not the real one: a player's armour slots (boots, leggings, chestplate,
// helmet) and items.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerInventory {
	private ItemStack[] armor = new ItemStack[4];
	private final List<ItemStack> items = new ArrayList<ItemStack>();

	public ItemStack[] getArmorContents(){
		return armor.clone();
	}

	/** null empties the armour slots. */
	public void setArmorContents(ItemStack[] armor){
		this.armor = armor == null ? new ItemStack[4] : armor.clone();
	}

	public void setBoots(ItemStack item){
		armor[0] = item;
	}

	public void setLeggings(ItemStack item){
		armor[1] = item;
	}

	public void setChestplate(ItemStack item){
		armor[2] = item;
	}

	public void setHelmet(ItemStack item){
		armor[3] = item;
	}

	public void addItem(ItemStack... items){
		this.items.addAll(Arrays.asList(items));
	}

	public ItemStack[] getContents(){
		return items.toArray(new ItemStack[items.size()]);
	}

	public void clear(){
		items.clear();
	}
}
