/*
 * Drives the plug-in on a server built fresh for each test by firing commands, moves, teleports,
 * sneaks and deaths. It then checks the seats left in the world, the pose packets recorded on
 * connections, locations and messages.
 */
package ru.zenbetra.sit;

import static net.minecraft.server.v1_15_R1.EntityPose.*;
import static org.junit.Assert.*;

import net.minecraft.server.v1_15_R1.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.entity.ArmorStand;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.junit.*;

public class SitPluginTest {
    World w=new World();
    CraftPlayer a=new CraftPlayer("a",at(0,64,0,0)), b=new CraftPlayer("b",at(5,64,5,0));

    Location at(double x, double y, double z, float yaw){
        return new Location(w,x,y,z,yaw);
    }

    /**
     * True if the viewer's connection recorded a packet showing a in that pose.
     */
    boolean sent(CraftPlayer viewer, EntityPose pose){
        return viewer.getHandle().playerConnection.getSent().contains(new PacketPlayOutEntityMetadata(a.getEntityId(),pose));
    }

    @Before
    public void start(){
        Bukkit.setServer(new Server());
        a.join();
        Bukkit.getServer().load();
    }

    @Test
    public void playerOnlineAtStartSitsAndQuitStandsUp(){
        a.performCommand("sit");
        a.quit();
        assertTrue(w.getEntities().isEmpty() && Listener.players.isEmpty());
    }

    @Test
    public void sitTurnsOnlyOwnSeatAndSneakingOffOrDeathStandsUp(){
        b.join();
        a.performCommand("sit");
        b.performCommand("sit");
        ArmorStand seat=(ArmorStand) a.getVehicle();
        // a stands at y 64, and its seat is at 62.3, 1.7 lower.
        assertEquals(62.3,seat.getLocation().getY(),1e-9);
        // fire returns false when the event was cancelled, so b cannot manipulate a's seat.
        assertFalse(seat.isVisible() || seat.getGravity() || b.fire(new PlayerArmorStandManipulateEvent(b,seat)));
        a.move(at(0,64,0,45));
        b.move(at(5,64,5,90));
        // The seat follows a's turn to 45, not b's turn to 90.
        assertEquals(45,seat.getLocation().getYaw(),0);
        b.fire(new PlayerDeathEvent(b));
        a.sneak();
        assertTrue(w.getEntities().isEmpty());
        assertEquals("[You stood up.]",a.getMessages().toString());
    }

    @Test
    public void layIsShownToJoinerHoldsStillAndStandsUp(){
        a.performCommand("lay");
        b.join();
        // b joined after a lay down and still saw SLEEPING; a rise of 0.125 and a 1-block teleport
        // in z are both allowed.
        assertTrue(sent(b,SLEEPING) && a.move(at(0,64.125,0,0)) && a.teleport(at(0,64.125,1,0)));
        // From y 64.125, a sideways step, 0.375 up and 0.325 down are all cancelled; the sneak is
        // cancelled too, yet a stands up.
        assertFalse(a.move(at(1,64,1,0)) || a.move(at(0,64.5,1,0)) || a.move(at(0,63.8,1,0)) || a.sneak());
        assertTrue(sent(b,STANDING));
        assertEquals("[You stood up.]",a.getMessages().toString());
        a.performCommand("lay");
        a.teleport(at(3,64,0,0));
        // After a 3-block teleport, or a teleport into another World, a can walk again.
        assertTrue(a.move(at(5,64,0,0)) && a.performCommand("lay") && a.teleport(new Location(new World(),5,64,0,0)) && a.move(at(6,64,0,0)));
    }

    @Test
    public void swimCrawlsOnlyIntoOneBlockGapAndSneakStandsUp(){
        a.performCommand("swim");
        assertTrue(a.move(at(0,64,0.5,0)) && a.getLocation().getZ()==0.5);
        // a faces yaw 0, south, and with (0,65,1) solid the gap at (0,64,1) is one block high, so
        // the step to z 0.6 lands a at z 1.
        w.getSolid().add(at(0,65,1,0).getBlock());
        a.move(at(0,64,0.6,0));
        assertEquals(1,a.getLocation().getZ(),0);
        assertFalse(a.sneak());
        assertTrue(sent(a,SWIMMING) && sent(a,STANDING));
    }

    @Test
    public void commandsStartOnlyFromStandingPlayers(){
        assertFalse(SitPlugin.getInstance().onCommand(new CommandSender(){},new Command("sit"),"",null));
        a.performCommand("lay");
        a.performCommand("sit");
        a.performCommand("swim");
        // Lying blocks sit and swim: no seat is made and no SWIMMING packet is sent.
        assertFalse(a.getVehicle()!=null || sent(a,SWIMMING));
    }
}
