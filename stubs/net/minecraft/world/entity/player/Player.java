// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.player;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class Player {
    private final Level level;
    private final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu containerMenu;
    public Player(Level level) {
        this.level = level;
        // Joins level.players on creation, unlike Minecraft.
        level.players.add(this);
    }
    public Level m_9236_() { return level; }
    public Inventory getInventory() { return inventory; }
}
