/*
 * Contract for playing one sitter's swim animation to a single viewing player.
 */
package ru.zenbetra.sit.utils.nms;

import org.bukkit.entity.Player;

public interface SwimAnimation {
    void play(Player sitter, Player viewer);
}
