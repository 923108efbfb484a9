// Stand-in for the server API: a command; the plug-in reads nothing of it.
package org.bukkit.command;

public class Command {
}
