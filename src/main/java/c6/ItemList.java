/*
 * Each call returns a new ArrayList copy of the dispatcher's handles, so callers may change it
 * without touching the dispatcher.
 */
package c6;

import java.util.ArrayList;

import app.core.Dispatcher;

/**
 * The videos that have a player, as the dispatcher over the handle's players lists them.
 */
public final class ItemList {
    public final Dispatcher dispatcher;

    public ItemList(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public ArrayList getItems() {
        return new ArrayList<>(dispatcher.getHandles());
    }
}
