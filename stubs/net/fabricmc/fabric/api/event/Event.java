// Stand-in for Fabric API's event: the listeners registered, in order, for the game's side to call.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

public class Event<T> {
    public final List<T> handlers = new ArrayList<>();

    public void register(T listener) { handlers.add(listener); }
}
