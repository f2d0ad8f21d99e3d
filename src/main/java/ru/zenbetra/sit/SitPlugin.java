/*
 * Plug-in entry point: enabling registers one Listener, and a player's command starts a pose on
 * that player's SitPluginPlayer, found by name in Listener.players; senders that are not players
 * get false.
 */
package ru.zenbetra.sit;

import java.util.HashMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class SitPlugin extends JavaPlugin {

    public static SitPlugin getInstance(){
        return getPlugin(SitPlugin.class);
    }

    @Override
    public void onEnable(){
        getServer().getPluginManager().registerEvents(new Listener(new HashMap<>()), this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
        if(!(sender instanceof Player))
            return false;
        SitPluginPlayer p=Listener.players.get(((Player) sender).getName());
        // Any active pose wins, so lay followed by sit leaves the player lying.
        if(p.isSitting() || p.isLying() || p.isSwimming())
            return true;
        // Any command name but sit or lay, swim included, starts swimming.
        if(command.getName().equals("sit"))
            p.setSitting(true);
        else if(command.getName().equals("lay"))
            p.setLying(true);
        else p.setSwimming(true);
        return true;
    }
}
