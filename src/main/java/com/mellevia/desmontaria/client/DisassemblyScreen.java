/*
 * Client screen for a DisassemblyMenu that draws a fixed background texture, a cycle button and a
 * status label. The button only forwards DisassemblyMenu.BUTTON_CYCLE through f_96541_.f_91072_,
 * so the menu decides which recipe is current, while getRecipeCount and getRecipeIndex drive what
 * is shown.
 */
package com.mellevia.desmontaria.client;

import com.mellevia.desmontaria.menu.DisassemblyMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.jetbrains.annotations.NotNull;

public class DisassemblyScreen extends AbstractContainerScreen<DisassemblyMenu> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("desmontaria", "textures/gui/mesa_desmontaje.png");

    private Button cycleButton;

    public DisassemblyScreen(DisassemblyMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // The third value follows the second, 166 − 94 giving 72, so changing 166 moves it too.
        this.f_97726_ = 176;
        this.f_97727_ = 166;
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Placed at offset (46, 54) from f_97735_ and f_97736_, 44 by 16; the null checks make the
        // callback do nothing when f_96541_ or its f_91072_ is absent.
        cycleButton = Button.m_253074_(Component.m_237115_("gui.desmontaria.cambiar"), b -> {
            if (this.f_96541_ != null && this.f_96541_.f_91072_ != null) {
                this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, DisassemblyMenu.BUTTON_CYCLE);
            }
        }).m_252987_(this.f_97735_ + 46, this.f_97736_ + 54, 44, 16).m_253136_();
        this.m_142416_(cycleButton);
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics g, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(g);

        int count = this.f_97732_.getRecipeCount();
        boolean multi = count > 1;
        // Set before super.m_88315_ so the button is shown and usable only while more than one
        // recipe exists; the null check covers calls before m_7856_ has built it.
        if (cycleButton != null) {
            cycleButton.f_93624_ = multi;
            cycleButton.f_93623_ = multi;
        }

        super.m_88315_(g, mouseX, mouseY, partialTicks);
        this.m_280072_(g, mouseX, mouseY);
    }

    @Override
    protected void m_280003_(@NotNull GuiGraphics g, int mouseX, int mouseY) {
        super.m_280003_(g, mouseX, mouseY);

        int count = this.f_97732_.getRecipeCount();
        // getRecipeIndex is zero-based, so index 0 of 3 shows as "1/3"; with exactly one recipe
        // nothing is drawn.
        if (count > 1) {
            int current = this.f_97732_.getRecipeIndex() + 1;
            Component info = Component.m_237113_(current + "/" + count);
            g.m_280614_(this.f_96547_, info, 62, 42, 0x404040, false);
        } else if (count == 0) {
            Component msg = Component.m_237115_("gui.desmontaria.sin_receta");
            g.m_280614_(this.f_96547_, msg, 46, 58, 0x9A4B3B, false);
        }
    }

    @Override
    protected void m_7286_(@NotNull GuiGraphics g, float partialTicks, int mouseX, int mouseY) {
        g.m_280218_(TEXTURE, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
    }
}
