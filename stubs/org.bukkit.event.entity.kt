// Stand-in for Bukkit's entity events.
package org.bukkit.event.entity

/**
 * Takes only the player, unlike Bukkit's constructor.
 */
class PlayerDeathEvent(val entity: org.bukkit.entity.Player) : org.bukkit.event.Event()
