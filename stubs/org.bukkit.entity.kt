// Stand-in for Bukkit's entities. Player also does the server's part when a player acts.
package org.bukkit.entity

import org.bukkit.*
import org.bukkit.command.*
import org.bukkit.event.Event
import org.bukkit.event.player.*
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause.*

private var ids = 0

open class Entity(var location: Location) {
    val entityId = ++ids
    val world get() = location.world
    var vehicle: Entity? = null
    val passengers = ArrayList<Entity>()
    var gravity = true
    open fun teleport(l: Location) = true.also { location = l }
    fun addPassenger(e: Entity) = passengers.add(e).also { e.vehicle = this }
    fun eject() = passengers.removeAll { it.vehicle = null; true }
    fun remove() = world.entities.remove(this)
}

class ArmorStand(l: Location) : Entity(l) { var isVisible = true }

open class Player(val name: String, l: Location) : Entity(l), CommandSender {
    var isSneaking = false
    val messages = ArrayList<String>()
    fun sendMessage(m: String) = messages.add(m)

    fun fire(e: Event) = Bukkit.server.pluginManager.callEvent(e).let { !e.isCancelled }
    fun join() = Bukkit.onlinePlayers.add(this) && fire(PlayerJoinEvent(this))
    fun quit() { fire(PlayerQuitEvent(this)); Bukkit.onlinePlayers -= this }
    /**
     * Calls the plug-in's onCommand directly with no arguments, unlike Bukkit, which looks the
     * command up and dispatches it.
     */
    fun performCommand(c: String) = Bukkit.server.plugin.onCommand(this, Command(c), c, arrayOf())
    override fun teleport(l: Location) = fire(PlayerTeleportEvent(this, location, l, PLUGIN)) && super.teleport(l)

    // Not made if cancelled or if a handler teleported the player.
    fun move(to: Location) = location.let { from -> fire(PlayerMoveEvent(this, from, to)).also { if (it && location === from) location = to } }

    // A rider who sneaks gets off: a teleport of cause UNKNOWN.
    fun sneak() = fire(PlayerToggleSneakEvent(this)).also { isSneaking = it; if (vehicle != null) fire(PlayerTeleportEvent(this, location, location, UNKNOWN)) }
}
