// Stand-in for Bukkit's API, not the real one: a copy of a block's state.
package org.bukkit.block;

public class BlockState {
}
