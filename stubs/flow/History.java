/*
 * Stand-in for flow.History of Square's Flow 0.12 (not served by any registry): an immutable back
 * stack of screens, written from the app's callers (History.single, top) and what MainActivity
 * needs to dispatch (size, iteration).
 */
package flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class History implements Iterable<Object> {
    /** Bottom first, top last. */
    private final List<Object> stack;

    private History(List<Object> stack) {
        this.stack = Collections.unmodifiableList(stack);
    }

    public static History single(Object screen) {
        List<Object> stack = new ArrayList<>();
        stack.add(screen);
        return new History(stack);
    }

    public Object top() {
        return stack.get(stack.size() - 1);
    }

    public int size() {
        return stack.size();
    }

    History push(Object screen) {
        List<Object> stack = new ArrayList<>(this.stack);
        stack.add(screen);
        return new History(stack);
    }

    History pop() {
        return new History(new ArrayList<>(stack.subList(0, stack.size() - 1)));
    }

    /** Iterates from the bottom of the stack to its top. */
    @Override
    public Iterator<Object> iterator() {
        return stack.iterator();
    }
}
