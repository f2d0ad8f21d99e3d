// Example: the stand-in server loads the plug-in, and two players lie, sit and crawl.
import org.bukkit.*
import org.bukkit.block.Block
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer

fun main() {
    // Bukkit's World is an interface that the server supplies, but this stub builds one with a
    // plain constructor.
    val world = World()
    world.solid += Block(world, 0, 65, 1)
    val anna = CraftPlayer("Anna", Location(world, 0.5, 64.0, 0.5, 0f))
    val boris = CraftPlayer("Boris", Location(world, 5.5, 64.0, 5.5, 0f))
    anna.join()
    Bukkit.server.load()
    anna.performCommand("lay")
    boris.join()
    boris.performCommand("sit")
    boris.move(Location(world, 5.5, 64.0, 5.5, 90f))
    println("Anna lies and steps aside: ${anna.move(Location(world, 1.5, 64.0, 0.5, 0f))}. Boris sits and turns: seat at ${boris.vehicle?.location}")
    anna.sneak()
    anna.performCommand("swim")
    anna.move(Location(world, 0.5, 64.0, 0.6, 0f))
    println("Anna crawls under (0, 65, 1) to ${anna.location}")
    anna.sneak()
    boris.sneak()
    for (p in listOf(anna, boris)) println("${p.name} rides ${p.vehicle}, was sent ${p.handle.playerConnection.sent}, told ${p.messages}")
}
