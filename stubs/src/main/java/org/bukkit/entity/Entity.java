// Stand-in for Bukkit's API, not the real one: a thing in the world that can strike or be struck.
package org.bukkit.entity;

public interface Entity {
}
