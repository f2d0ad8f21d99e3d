/*
 * Base of the pose objects that SitPluginPlayer swaps in: play starts one, stop ends it (it does
 * nothing unless overridden), and getPose names its kind.
 */
package ru.zenbetra.sit.poses;

import org.bukkit.entity.Player;

import ru.zenbetra.sit.Listener;
import ru.zenbetra.sit.SitPluginPlayer;

public abstract class PluginPose implements org.bukkit.event.Listener {

    private final Player player;

    public PluginPose(Player player){
        this.player=player;
    }

    public Player getPlayer(){
        return player;
    }

    public abstract void play(Player player);

    public void stop(){
    }

    public abstract EnumPose getPose();

    // Only the player's current pose acts on the player's events.
    protected boolean containsPlayer(Player player){
        SitPluginPlayer p=Listener.players.get(player.getName());
        // Checks identity, so a pose of the same kind that is not current gives false, as does a
        // name missing from Listener.players.
        return p!=null && p.getPose()==this;
    }
}
