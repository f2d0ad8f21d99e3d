/*
 * A pose that does nothing when played and reports STANDING, so swapping it in only ends the
 * previous pose through its stop.
 */
package ru.zenbetra.sit.poses;

import org.bukkit.entity.Player;

// The pose a player has by itself.
public class StandingPose extends PluginPose {

    public StandingPose(Player player){
        super(player);
    }

    @Override
    public void play(Player player){}

    @Override
    public EnumPose getPose(){
        return EnumPose.STANDING;
    }
}
