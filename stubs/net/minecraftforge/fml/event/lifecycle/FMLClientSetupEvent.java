// Stand-in for Forge 1.20.1.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();
    /**
     * Work waits here until runEnqueuedWork is called; Forge runs it on the main thread after
     * dispatch and returns a CompletableFuture.
     */
    public void enqueueWork(Runnable work) { this.work.add(work); }
    public void runEnqueuedWork() { work.forEach(Runnable::run); }
}
