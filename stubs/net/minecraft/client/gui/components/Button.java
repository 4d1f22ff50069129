// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button {
    public boolean f_93623_ = true;
    public boolean f_93624_ = true;
    private final Component message;
    private final OnPress onPress;
    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }
    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(new Button(message, onPress));
    }
    public void mouseClicked() {
        if (f_93624_ && f_93623_) onPress.onPress(this);
    }
    public void render(GuiGraphics graphics, Font font) {
        if (f_93624_) graphics.m_280614_(font, message, 0, 0, 0xFFFFFF, true);
    }
    public interface OnPress {
        void onPress(Button button);
    }
    public record Builder(Button button) {
        /**
         * Unlike the game's builder, this one ignores position and size, so clicks take no
         * coordinates.
         */
        public Builder m_252987_(int x, int y, int width, int height) { return this; }
        public Button m_253136_() { return button; }
    }
}
