/*
 * Stand-in for the Bukkit/Spigot server API, which Maven Central does not serve: only the members
 * that this plugin, its example and its tests call. It is left out of the plugin jar.
 */
package org.bukkit.command;

public interface ConsoleCommandSender {

    void sendMessage(String message);
}
