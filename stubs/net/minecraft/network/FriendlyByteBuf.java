// Stand-in for Minecraft 1.20.1.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private int read;
    public void m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeByte(value);
    }
    public int m_130242_() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            int b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }
    /**
     * Writes three varints, where Minecraft packs the position into one long.
     */
    public void m_130064_(BlockPos pos) {
        m_130130_(pos.x());
        m_130130_(pos.y());
        m_130130_(pos.z());
    }
    public BlockPos m_130135_() { return new BlockPos(m_130242_(), m_130242_(), m_130242_()); }
    public void writeUtf(String s) {
        byte[] utf = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(utf.length);
        for (byte b : utf) writeByte(b);
    }
    public String readUtf() {
        byte[] utf = new byte[m_130242_()];
        for (int i = 0; i < utf.length; i++) utf[i] = (byte) readByte();
        return new String(utf, StandardCharsets.UTF_8);
    }
    /**
     * Writes the item name and count but no tag, where Minecraft writes a numeric item id, a
     * one-byte count and the tag.
     */
    public void m_130055_(ItemStack stack) {
        writeByte(stack.m_41619_() ? 0 : 1);
        if (stack.m_41619_()) return;
        writeUtf(ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString());
        m_130130_(stack.m_41613_());
    }
    public ItemStack m_130267_() {
        if (readByte() == 0) return ItemStack.f_41583_;
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(readUtf())), m_130242_());
    }
    private void writeByte(int b) { written.write(b); }
    private int readByte() { return written.toByteArray()[read++] & 0xFF; }
}
