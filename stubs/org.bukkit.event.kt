// Stand-in for Bukkit's event API.
package org.bukkit.event

/**
 * Every event can be cancelled here; in Bukkit only Cancellable events can.
 */
open class Event { var isCancelled = false }

interface Listener

annotation class EventHandler
