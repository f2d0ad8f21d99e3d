// Stand-in for Bukkit's JavaPlugin and its configuration.
package org.bukkit.plugin.java

import org.bukkit.*
import org.bukkit.command.*
import org.yaml.snakeyaml.Yaml

open class JavaPlugin {
    val server get() = Bukkit.server
    /**
     * Reloaded from config.yml on each access, while Bukkit caches it.
     */
    val config get() = FileConfiguration(Yaml().load(javaClass.getResourceAsStream("/config.yml")))
    open fun onEnable() {}
    open fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<String>) = false

    companion object {
        @JvmStatic fun <T : JavaPlugin> getPlugin(c: Class<T>): T = c.cast(Bukkit.server.plugin)
    }
}

class FileConfiguration(private val values: Map<String, String>) {
    fun getString(path: String) = values[path]
}
