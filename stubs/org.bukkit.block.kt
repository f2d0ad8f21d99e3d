// Stand-in for Bukkit's blocks.
package org.bukkit.block

import org.bukkit.*

data class Block(val world: World, val x: Int, val y: Int, val z: Int) {
    val type get() = if (this in world.solid) Material.STONE else Material.AIR
    fun getRelative(f: BlockFace) = Block(world, x + f.x, y + f.y, z + f.z)
    val location get() = Location(world, x + 0.0, y + 0.0, z + 0.0, 0f)
}

/**
 * Only five faces; Bukkit's BlockFace has more.
 */
enum class BlockFace(val x: Int, val y: Int, val z: Int) { SOUTH(0, 0, 1), WEST(-1, 0, 0), NORTH(0, 0, -1), EAST(1, 0, 0), UP(0, 1, 0) }
