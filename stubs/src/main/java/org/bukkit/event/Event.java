// Stand-in for Bukkit's API, not the real one: something that happened on the server.
package org.bukkit.event;

public abstract class Event {
}
