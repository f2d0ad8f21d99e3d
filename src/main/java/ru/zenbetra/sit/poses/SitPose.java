/*
 * Implements a sitting pose by spawning an invisible, gravity-free armor stand below the player
 * and mounting the player on it. The constructor registers each instance as an event listener, so
 * its handlers see every player's teleport, manipulate, move and death events; they look the
 * player up by name in the shared players map and act only while that player's pose reports
 * SITTING. stop ejects and removes the seat that play created.
 */
package ru.zenbetra.sit.poses;

import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

import ru.zenbetra.sit.SitPlugin;
import ru.zenbetra.sit.SitPluginPlayer;
import ru.zenbetra.sit.Listener;

public class SitPose extends PluginPose{

    public SitPose(Player pl) {
        super(pl);
        // Registering per instance is why each handler first checks the event's player before
        // acting.
        SitPlugin.getInstance().getServer().getPluginManager().registerEvents(this, SitPlugin.getInstance());
    }

    /**
     * Holds the same map object as Listener.players, keyed by player name, so pose changes made
     * here are seen there too.
     */
    Map<String, SitPluginPlayer> players = Listener.players;
    private ArmorStand seat;

    @Override
    public void play(Player pl) {
        takeASeat(getPlayer());
    }

    @Override
    public void stop() {
        // Ejecting before removal dismounts the player from the stand.
        seat.eject();
        seat.remove();
    }

    private void takeASeat(Player p){
        // Invisible armor stand placed below the player so the player appears seated when riding it
        seat = p.getWorld().spawn(p.getLocation().clone().subtract(0,1.7,0),ArmorStand.class);
        seat.setVisible(false);
        seat.setGravity(false);
        seat.addPassenger(p);
    }

    @Override
    public EnumPose getPose() {
        return EnumPose.SITTING;
    }

    // Sneaking off the seat causes a teleport with an unknown cause; treat it as standing up
    @EventHandler
    public void onTeleport(PlayerTeleportEvent e){
        if (!containsPlayer(e.getPlayer())) return;
        SitPluginPlayer p = players.get(e.getPlayer().getName());
        if (e.getCause().equals(PlayerTeleportEvent.TeleportCause.UNKNOWN) && p.getPose().getPose().equals(EnumPose.SITTING) && e.getPlayer().isSneaking()){
            p.setPose(new StandingPose(e.getPlayer()),e.getPlayer());
            e.getPlayer().sendMessage(Listener.STAND);
        }
    }

    @EventHandler
    public void onArmor(PlayerArmorStandManipulateEvent e){
        // Matches only this instance's seat, so other armor stands stay usable.
        if (e.getRightClicked().equals(seat)) e.setCancelled(true);
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e){
        if (!containsPlayer(e.getPlayer())) return;
        SitPluginPlayer p = players.get(e.getPlayer().getName());
        // Only a yaw change triggers an update; pure position changes are ignored.
        if (p.getPose().getPose().equals(EnumPose.SITTING) && (e.getFrom().getYaw() != e.getTo().getYaw())){
            Location l = seat.getLocation().clone();
            l.setYaw(e.getTo().getYaw());
            // Keeps the seat's position but turns it to the player's new facing.
            seat.teleport(l);
        }
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent e){
        if (!containsPlayer(e.getEntity())) return;
        SitPluginPlayer p = players.get(e.getEntity().getName());
        // A sitting player who dies is switched to StandingPose without the STAND message sent on
        // teleport.
        if (p.getPose().getPose().equals(EnumPose.SITTING)){
            p.setPose(new StandingPose(e.getEntity()),e.getEntity());
        }
    }
}
