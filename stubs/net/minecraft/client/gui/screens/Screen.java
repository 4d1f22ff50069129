// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public final List<Button> renderables = new ArrayList<>();
    protected Screen(Component title) { this.title = title; }
    /**
     * Takes no width or height, unlike Minecraft's init, so no screen size is set.
     */
    public final void init(Minecraft minecraft) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.font;
        renderables.clear();
        m_7856_();
    }
    protected void m_7856_() {
    }
    protected <T extends Button> T m_142416_(T widget) {
        renderables.add(widget);
        return widget;
    }
    public void m_280273_(GuiGraphics graphics) {
    }
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        for (Button button : renderables) button.render(graphics, f_96547_);
    }
}
