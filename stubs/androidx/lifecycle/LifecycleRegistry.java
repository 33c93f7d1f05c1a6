// Stand-in for androidx.lifecycle.LifecycleRegistry (lifecycle-runtime): a Lifecycle driven by its owner's events.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    private final Map<LifecycleObserver, Entry> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    private static final class Entry {
        final LifecycleEventObserver target;
        State state;
        Entry(LifecycleEventObserver target, State state) { this.target = target; this.state = state; }
    }

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    /**
     * The owner is held by a strong reference here, unlike the library's LifecycleRegistry, which
     * keeps it in a WeakReference.
     */
    private final LifecycleOwner owner;

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) return;
        State initial = state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED;
        Entry e = new Entry(Lifecycling.lifecycleEventObserver(observer), initial);
        observers.put(observer, e);
        sync(e, observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    /**
     * This stub does not check the calling thread, unlike the library, which asserts the main
     * thread before moving state.
     */
    public void setCurrentState(State next) {
        if (state == next) return;
        if (state == State.INITIALIZED && next == State.DESTROYED) {
            state = next;
            return;
        }
        state = next;
        // Observers are synced in insertion order both when moving up and when moving down, unlike
        // the library, which walks them newest-first when moving down.
        List<LifecycleObserver> keys = new ArrayList<>(observers.keySet());
        for (LifecycleObserver key : keys) {
            Entry e = observers.get(key);
            if (e != null) sync(e, key);
        }
    }

    public void handleLifecycleEvent(Event event) {
        setCurrentState(event.getTargetState());
    }

    private void sync(Entry e, LifecycleObserver key) {
        while (e.state.compareTo(state) < 0 && observers.get(key) == e) {
            Event up = Event.upFrom(e.state);
            if (up == null) break;
            e.state = up.getTargetState();
            e.target.onStateChanged(owner, up);
        }
        while (e.state.compareTo(state) > 0 && observers.get(key) == e) {
            Event down = Event.downFrom(e.state);
            if (down == null) break;
            e.state = down.getTargetState();
            e.target.onStateChanged(owner, down);
        }
    }
}
