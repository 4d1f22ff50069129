// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class MultiPlayerGameMode {
    public void m_105208_(int containerId, int buttonId) {
        Player player = Minecraft.getInstance().player;
        AbstractContainerMenu menu = player.containerMenu;
        // Runs the click locally, where Minecraft sends a packet.
        if (menu != null && menu.f_38840_ == containerId && menu.m_6875_(player)) {
            menu.m_6366_(player, buttonId);
            menu.broadcastChanges();
        }
    }
}
