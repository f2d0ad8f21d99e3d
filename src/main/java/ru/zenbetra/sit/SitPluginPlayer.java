/*
 * Keeps one player's pose and shows it to everyone online. Sitting is a PluginPose object that
 * setPose swaps, stopping the old one first. Lying and swimming are plain flags. Each is shown by
 * an entity-metadata packet with this player's id, sent to every online player's connection, this
 * player's own included.
 */
package ru.zenbetra.sit;

import net.minecraft.server.v1_15_R1.*;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

import ru.zenbetra.sit.poses.*;
import ru.zenbetra.sit.utils.nms.SwimAnimation;

public class SitPluginPlayer implements SwimAnimation {

    private final Player player;
    private PluginPose pose;
    private boolean lying, swimming;

    public SitPluginPlayer(Player player){
        this.player=player;
        pose=new StandingPose(player);
    }

    public Player getPlayer(){
        return player;
    }

    public PluginPose getPose(){
        return pose;
    }

    public void setPose(PluginPose pose, Player player){
        // Stopping before the swap lets the old pose end while it is still current; after the
        // swap, containsPlayer no longer matches the old object.
        this.pose.stop();
        this.pose=pose;
        pose.play(player);
    }

    public boolean isSitting(){
        return pose.getPose()==EnumPose.SITTING;
    }

    public void setSitting(boolean sitting){
        setPose(sitting ? new SitPose(player) : new StandingPose(player), player);
    }

    public boolean isLying(){
        return lying;
    }

    public void setLying(boolean lying){
        this.lying=lying;
        // Reaches only the players online at this moment.
        Bukkit.getOnlinePlayers().forEach(v->playAnimation(player, v, lying ? EntityPose.SLEEPING : EntityPose.STANDING));
    }

    public boolean isSwimming(){
        return swimming;
    }

    public void setSwimming(boolean swimming){
        this.swimming=swimming;
        // Ending swimming sends STANDING, the same packet that ends lying.
        Bukkit.getOnlinePlayers().forEach(v->{
            if(swimming) play(player, v);
            else playAnimation(player, v, EntityPose.STANDING);
        });
    }

    // The entity is the seat this player rides.
    public boolean similarUID(Entity entity){
        // False when the player rides nothing, since the vehicle is then null.
        return entity.equals(player.getVehicle());
    }

    @Override
    public void play(Player sitter, Player viewer){
        playAnimation(sitter, viewer, EntityPose.SWIMMING);
    }

    public void playAnimation(Player sitter, Player viewer, EntityPose pose){
        ((CraftPlayer) viewer).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityMetadata(sitter.getEntityId(), pose));
    }
}
