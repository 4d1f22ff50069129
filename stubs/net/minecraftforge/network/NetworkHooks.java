// Stand-in for Forge 1.20.1.
package net.minecraftforge.network;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class NetworkHooks {
    private static int nextWindowId;
    /**
     * Builds the menu locally and opens the screen directly on CLIENT, sending no packet as Forge
     * does.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        int windowId = ++nextWindowId;
        AbstractContainerMenu menu = provider.m_7208_(windowId, player.getInventory(), player);
        player.containerMenu = menu;
        if (FMLEnvironment.dist != Dist.CLIENT) return;
        FriendlyByteBuf data = new FriendlyByteBuf();
        data.m_130064_(pos);
        menu.remote = MenuScreens.open(menu.getType(), windowId, player, provider.m_5446_(), data);
        menu.broadcastChanges();
    }
}
