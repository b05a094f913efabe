// Stand-in for Bukkit's API, not the real one: the kind of a potion effect.
package org.bukkit.potion;

public class PotionEffectType {
}
