// Stand-in for the Minecraft server's player.
package org.bukkit.craftbukkit.v1_15_R1.entity

class CraftPlayer(name: String, l: org.bukkit.Location) : org.bukkit.entity.Player(name, l) {
    val handle = net.minecraft.server.v1_15_R1.EntityPlayer()
}
