// Stand-in for Minecraft's server: a world folder, and a start and stop that run the lifecycle listeners.
package net.minecraft.server;

import java.nio.file.Path;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_5218;

public class MinecraftServer {
    private final Path folder;

    public MinecraftServer(Path folder) { this.folder = folder; }

    public Path method_27050(class_5218 savePath) { return folder.resolve(savePath.path()).normalize(); }

    public void start() {
        for (ServerLifecycleEvents.ServerStarted listener : ServerLifecycleEvents.SERVER_STARTED.handlers) listener.onServerStarted(this);
    }

    public void stop() {
        for (ServerLifecycleEvents.ServerStopping listener : ServerLifecycleEvents.SERVER_STOPPING.handlers) listener.onServerStopping(this);
    }
}
