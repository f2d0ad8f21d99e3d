// Stand-in for the maker's API library, which no registry serves.
package ru.zenbetra.api.utils

import org.bukkit.Location
import org.bukkit.block.BlockFace

object VectorUtils {
    // The block on the side that the yaw faces: 0 south, 90 west, 180 north, 270 east.
    @JvmStatic fun getDirBlock(l: Location) = l.block.getRelative(BlockFace.values()[Math.floorMod(Math.round(l.yaw / 90), 4)])
}
