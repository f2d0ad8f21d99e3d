// Stand-in for Bukkit's player events.
package org.bukkit.event.player

import org.bukkit.Location
import org.bukkit.entity.*
import org.bukkit.event.Event

open class PlayerEvent(val player: Player) : Event()
class PlayerJoinEvent(p: Player) : PlayerEvent(p)
class PlayerQuitEvent(p: Player) : PlayerEvent(p)
/**
 * Carries no new sneaking state, unlike Bukkit's.
 */
class PlayerToggleSneakEvent(p: Player) : PlayerEvent(p)
class PlayerArmorStandManipulateEvent(p: Player, val rightClicked: ArmorStand) : PlayerEvent(p)
open class PlayerMoveEvent(p: Player, val from: Location, val to: Location) : PlayerEvent(p)
class PlayerTeleportEvent(p: Player, from: Location, to: Location, val cause: TeleportCause) : PlayerMoveEvent(p, from, to) {
    enum class TeleportCause { PLUGIN, UNKNOWN }
}
