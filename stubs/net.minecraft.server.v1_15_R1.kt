// Stand-in for the Minecraft server; a connection keeps the packets it was sent.
package net.minecraft.server.v1_15_R1

enum class EntityPose { STANDING, SLEEPING, SWIMMING }

class EntityPlayer { @JvmField val playerConnection = PlayerConnection() }

class PlayerConnection {
    val sent = ArrayList<Any>()
    /**
     * Records the packet instead of sending it to a client.
     */
    fun sendPacket(packet: Any) = sent.add(packet)
}

data class PacketPlayOutEntityMetadata(val id: Int, val pose: EntityPose)
