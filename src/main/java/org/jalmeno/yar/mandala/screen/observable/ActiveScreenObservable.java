/*
 * Records the screen path being shown and notifies observers on every set, even a repeat;
 * isActiveScreen matches only that path's exact class, not subclasses, and is false before any
 * set.
 */
package org.jalmeno.yar.mandala.screen.observable;

import flow.path.Path;

import java.util.Observable;

public class ActiveScreenObservable extends Observable {

    private Path activeScreen;

    public void setActiveScreen(Path activeScreen) {
        this.activeScreen = activeScreen;
        setChanged();
        notifyObservers();
    }

    public boolean isActiveScreen(Class clazz) {
        return activeScreen != null && activeScreen.getClass() == clazz;
    }
}
