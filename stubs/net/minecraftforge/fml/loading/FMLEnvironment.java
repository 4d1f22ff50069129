// Stand-in for Forge 1.20.1.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * Fixed to server here; Forge sets it to the running side at launch.
     */
    public static Dist dist = Dist.DEDICATED_SERVER;
}
