/*
 * Stand-in for flow.Flow of Square's Flow 0.12 (not served by any registry), written from the
 * app's callers: Flow.get(Context|View), set, goBack, getHistory, setHistory(History, Direction),
 * plus the Dispatcher that MainActivity uses to show the top screen. It keeps a real back stack;
 * traversals are dispatched at once (synchronously).
 */
package flow;

import android.content.Context;
import android.view.View;

public final class Flow {
    /** The name under which a Context's getSystemService answers with its Flow. */
    public static final String SERVICE_NAME = "flow.Flow";

    public enum Direction {
        FORWARD, BACKWARD, REPLACE
    }

    /** Shows the destination of a traversal, e.g. by swapping the screen's view in. */
    public interface Dispatcher {
        void dispatch(Traversal traversal);
    }

    public static final class Traversal {
        public final History origin;
        public final History destination;
        public final Direction direction;

        Traversal(History origin, History destination, Direction direction) {
            this.origin = origin;
            this.destination = destination;
            this.direction = direction;
        }
    }

    private History history;
    private Dispatcher dispatcher;

    public Flow(History history) {
        this.history = history;
    }

    public static Flow get(Context context) {
        return (Flow) context.getSystemService(SERVICE_NAME);
    }

    public static Flow get(View view) {
        return get(view.getContext());
    }

    public History getHistory() {
        return history;
    }

    /**
     * Takes over the display and shows the current top at once (origin null). A dispatcher set
     * again after a configuration change thus shows the kept history.
     */
    public void setDispatcher(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
        dispatcher.dispatch(new Traversal(null, history, Direction.REPLACE));
    }

    public void removeDispatcher(Dispatcher dispatcher) {
        if (this.dispatcher == dispatcher) this.dispatcher = null;
    }

    /** Pushes a new screen on top of the history. */
    public void set(Object newTop) {
        setHistory(history.push(newTop), Direction.FORWARD);
    }

    public void setHistory(History newHistory, Direction direction) {
        History origin = history;
        history = newHistory;
        if (dispatcher != null) dispatcher.dispatch(new Traversal(origin, newHistory, direction));
    }

    /** Returns false when the history holds only one screen, so there is nothing to go back to. */
    public boolean goBack() {
        if (history.size() <= 1) return false;
        setHistory(history.pop(), Direction.BACKWARD);
        return true;
    }
}
