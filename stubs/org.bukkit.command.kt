// Stand-in for Bukkit's commands.
package org.bukkit.command

/**
 * Declares no methods, unlike Bukkit's CommandSender.
 */
interface CommandSender

class Command(val name: String)
