package org.jalmeno.yar.mandala.screen.observable;

import java.util.Observable;

import javax.inject.Singleton;

/**
 * Keeps the current page number and notifies observers about it.
 */
@Singleton
public class CurrentPageObservable extends Observable {

    private int currentPage;


    public int getCurrentPage() {
        return currentPage;
    }


    public void setCurrentPage(int pageNumber) {
        boolean hasChanged = this.currentPage != pageNumber;
        this.currentPage = pageNumber;
        // The changed flag is set only for a different page number. For an equal number
        // notifyObservers reaches nobody.
        if (hasChanged) setChanged();
        notifyObservers();
    }

    /**
     * Just a wrapper for protected setChanged() method
     */
    public void notifyObserversWithChanges() {
        // Forces a notification even when the page number did not change.
        setChanged();
        notifyObservers();
    }
}
