// Stand-in for Bukkit's API, not the real one: a plug-in's command, of which Obdevik reads nothing.
package org.bukkit.command;

public class Command {
}
