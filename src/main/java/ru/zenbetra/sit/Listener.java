/*
 * Tracks each online player's sitting, lying and swimming state in a shared static map keyed by
 * player name, and ends or restricts those states in response to server events. The constructor
 * stores the map and adds players already online. Join adds entries and quit removes them, and the
 * other handlers look up the event's player in that map. Lying players are held in place, sneaking
 * ends lying or swimming, and armor stands matching any tracked player cannot be manipulated.
 */
package ru.zenbetra.sit;

import java.util.Map;

import net.minecraft.server.v1_15_R1.EntityPose;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.plugin.java.JavaPlugin;

import ru.zenbetra.api.utils.VectorUtils;

public class Listener implements org.bukkit.event.Listener {

    public static Map<String, SitPluginPlayer> players;

    /**
     * Read once when the class loads, from the config key "stand-up-message".
     */
    public static final String STAND = JavaPlugin.getPlugin(SitPlugin.class).getConfig().getString("stand-up-message");

    public Listener(Map<String, SitPluginPlayer>players){
        Listener.players=players;
        if(Bukkit.getOnlinePlayers().size()>0)
            Bukkit.getOnlinePlayers().forEach(p->players.put(p.getName(),new SitPluginPlayer(p)));
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event){
        // Sitting and lying are cleared through the setters before the entry is dropped from the
        // map.
        SitPluginPlayer p = players.get(event.getPlayer().getName());
        if(p.isSitting())
            p.setSitting(false);
        if(p.isLying())
            p.setLying(false);
        players.remove(event.getPlayer().getName());
    }
    @EventHandler
    public void onTeleport(PlayerTeleportEvent event){
        SitPluginPlayer p=players.get(event.getPlayer().getName());
        // Only teleports over one block or to another world end lying. Others fall through to the
        // sitting check.
        if(p.isLying() && (event.getTo().getWorld()!=event.getFrom().getWorld() || event.getTo().distance(event.getFrom())>1)){
            p.setLying(false);
        }else if(p.isSitting()){
            p.setSitting(false);
            event.getPlayer().sendMessage(STAND);
        }
    }
    @EventHandler
    public void onArmor(PlayerArmorStandManipulateEvent event){
        // Every tracked player is checked, and a match with any of them cancels the event.
        players.forEach((s, p) -> {
            if(p.similarUID(event.getRightClicked())){
                event.setCancelled(true);
            }
        });
    }
    @EventHandler
    public void onDeath(PlayerDeathEvent event){
        SitPluginPlayer p=players.get(event.getEntity().getName());
        if(p.isLying()){
            p.setLying(false);
        }else if(p.isSitting()){
            p.setSitting(false);
        }
    }
    @EventHandler
    public void join(PlayerJoinEvent event){
        players.put(event.getPlayer().getName(), new SitPluginPlayer(event.getPlayer()));
        // Show already lying players to the joining player after a short delay
        players.forEach((s,p)->{
            if(p.isLying())
                Bukkit.getScheduler().runTaskLater(SitPlugin.getPlugin(SitPlugin.class), () -> p.playAnimation(p.getPlayer(), event.getPlayer(), EntityPose.SLEEPING), 3);
        });
    }
    @EventHandler
    public void move(PlayerMoveEvent event){
        SitPluginPlayer p=players.get(event.getPlayer().getName());
        if(p.isLying()){
            Location to=event.getTo();
            Location from=event.getFrom();
            // Any horizontal change cancels the move. With X and Z unchanged, only a vertical
            // change over 0.2 either way is cancelled: from Y 64.0 to 64.3 is cancelled, but to
            // 64.1 is allowed.
            if(to.getX()==from.getX() && to.getZ()==from.getZ()){
                if(to.getY()-from.getY()>0.2)
                    event.setCancelled(true);
                else if(from.getY()-to.getY()>0.2)
                    event.setCancelled(true);
           }else event.setCancelled(true);
       }else if(p.isSwimming()){
           Location l=event.getPlayer().getLocation();
           Block destination=VectorUtils.getDirBlock(l);
           // The player is teleported only when the target block is air and the block above it is
           // not air, i.e. into a gap one block high.
           if(!destination.getRelative(BlockFace.UP).getType().equals(Material.AIR) && destination.getType().equals(Material.AIR)){
                    event.getPlayer().teleport(destination.getLocation());
           }
       }
    }
    @EventHandler
    public void sneak(PlayerToggleSneakEvent event){
        SitPluginPlayer p=players.get(event.getPlayer().getName());
        // Lying is checked first, so a player who is both lying and swimming only stops lying on
        // this sneak.
        if(p.isLying()){
            event.setCancelled(true);
            p.setLying(false);
            event.getPlayer().sendMessage(STAND);
        }else if(p.isSwimming()){
            event.setCancelled(true);
            p.setSwimming(false);
            event.getPlayer().sendMessage(STAND);
        }
    }
}
