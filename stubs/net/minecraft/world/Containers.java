// Stand-in for Minecraft 1.20.1.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class Containers {
    public static void m_19002_(Level level, BlockPos pos, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            // Lists copies rather than spawning entities.
            if (!container.m_8020_(i).m_41619_()) level.drops.add(container.m_8020_(i).m_41777_());
        }
    }
}
