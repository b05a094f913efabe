// Stand-in for Bukkit's API, not the real one: a potion effect on a player (nothing here gives one).
package org.bukkit.potion;

public class PotionEffect {
	private PotionEffectType type;

	public PotionEffectType getType(){
		return type;
	}
}
