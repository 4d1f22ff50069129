// Stand-in for Minecraft 1.20.1.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode();
    public final Font font = new Font();
    public Player player;
    public Screen screen;
    public static Minecraft getInstance() { return INSTANCE; }
    public void setScreen(Screen screen) {
        this.screen = screen;
        // Unlike the game, the previous screen is not told it was removed.
        if (screen != null) screen.init(this);
    }
}
