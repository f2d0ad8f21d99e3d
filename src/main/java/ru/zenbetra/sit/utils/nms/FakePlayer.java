/*
 * Contract to spawn, turn the head of and remove an entity per player, plus report a block face.
 */
package ru.zenbetra.sit.utils.nms;

import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;

public interface FakePlayer {
    void spawn(Player spawner);
    void remove(Player spawner);
    void rotateHead(Player rider, float yaw, float pitch);
    BlockFace getFace();
}
