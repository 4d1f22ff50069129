// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();
    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(
            MenuType<? extends M> type, ScreenConstructor<M, U> constructor) {
        SCREENS.put(type, constructor);
    }
    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> M open(MenuType<M> type, int windowId, Player player,
                                                           Component title, FriendlyByteBuf data) {
        // An unregistered type throws here on the null constructor, while the game only logs a
        // warning and opens no screen.
        ScreenConstructor<M, ?> constructor = (ScreenConstructor<M, ?>) SCREENS.get(type);
        M menu = type.create(windowId, player.getInventory(), data);
        Minecraft.getInstance().player = player;
        Minecraft.getInstance().setScreen(constructor.create(menu, player.getInventory(), title));
        return menu;
    }
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory inventory, Component title);
    }
}
