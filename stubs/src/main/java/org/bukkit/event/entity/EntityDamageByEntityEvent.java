// Stand-in for Bukkit's API, not the real one: one entity strikes another.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageByEntityEvent extends Event {
	private final Entity damager;
	private final Entity entity;
	private boolean cancelled;

	/**
	 * Carries no damage amount or cause, unlike Bukkit's event.
	 */
	public EntityDamageByEntityEvent(Entity damager, Entity entity){
		this.damager = damager;
		this.entity = entity;
	}

	public Entity getDamager(){
		return damager;
	}

	public Entity getEntity(){
		return entity;
	}

	public boolean isCancelled(){
		return cancelled;
	}

	public void setCancelled(boolean cancelled){
		this.cancelled = cancelled;
	}
}
