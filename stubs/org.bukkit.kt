// Stand-in for the Bukkit server, which no registry serves, with its plug-in manager and scheduler.
package org.bukkit

import org.bukkit.block.Block
import org.bukkit.entity.*
import org.bukkit.event.*
import org.bukkit.plugin.java.JavaPlugin
import org.yaml.snakeyaml.Yaml

object Bukkit {
    @JvmStatic var server = Server()
    @JvmStatic val onlinePlayers get() = server.onlinePlayers
    @JvmStatic val scheduler = BukkitScheduler()
}

class Server {
    val onlinePlayers = ArrayList<Player>()
    val pluginManager = PluginManager()
    lateinit var plugin: JavaPlugin

    fun load() {
        val main = Yaml().load<Map<String, String>>(javaClass.getResourceAsStream("/plugin.yml"))["main"]
        plugin = Class.forName(main).newInstance() as JavaPlugin
        plugin.onEnable()
    }
}

/**
 * Runs every matching handler in reflection order, ignoring priority and ignoreCancelled, and
 * ignores the plug-in passed to registerEvents, unlike Bukkit.
 */
class PluginManager {
    private val listeners = ArrayList<Listener>()
    fun registerEvents(l: Listener, p: JavaPlugin) { listeners += l }

    // Hands the event to every @EventHandler method that takes its class.
    fun callEvent(e: Event) = listeners.forEach { l ->
        l.javaClass.methods.filter { it.isAnnotationPresent(EventHandler::class.java) && it.parameterTypes[0] == e.javaClass }.forEach { it.invoke(l, e) }
    }
}

// No clock: a task runs at once.
class BukkitScheduler {
    fun runTaskLater(plugin: JavaPlugin, task: Runnable, delay: Long) = task.run()
}

/**
 * Has no pitch, unlike Bukkit's Location.
 */
class Location(val world: World, var x: Double, var y: Double, var z: Double, var yaw: Float) {
    fun clone() = Location(world, x, y, z, yaw)
    fun subtract(x: Double, y: Double, z: Double) = apply { this.x -= x; this.y -= y; this.z -= z }
    fun distance(o: Location) = require(world == o.world).let { Math.hypot(Math.hypot(x - o.x, y - o.y), z - o.z) }
    val block get() = Block(world, Math.floor(x).toInt(), Math.floor(y).toInt(), Math.floor(z).toInt())
    override fun toString() = "($x, $y, $z) yaw $yaw"
}

class World {
    val solid = HashSet<Block>()
    val entities = ArrayList<Entity>()
    fun <T : Entity> spawn(l: Location, c: Class<T>) = c.getConstructor(Location::class.java).newInstance(l).also { entities += it }
}

enum class Material { AIR, STONE }
