// Stand-in for Bukkit's API, not the real one: where a scoreboard's objective is shown.
package org.bukkit.scoreboard;

public enum DisplaySlot {
	SIDEBAR
}
