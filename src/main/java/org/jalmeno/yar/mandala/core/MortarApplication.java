/*
 * Builds the root Mortar scope in onCreate, holding the Dagger graph made from the subclass's
 * module. getSystemService answers from that scope's services first and falls back to the
 * platform's.
 */
package org.jalmeno.yar.mandala.core;

import android.app.Application;

import dagger.ObjectGraph;

import mortar.MortarScope;

import org.jalmeno.yar.mandala.mortarscreen.ObjectGraphService;

/**
 * Application holding the root Mortar scope with the application's Dagger graph, built from
 * createRootModule().
 */
public abstract class MortarApplication extends Application {
    private MortarScope rootScope;

    protected abstract Object createRootModule();

    @Override
    public void onCreate() {
        super.onCreate();
        rootScope = MortarScope.buildRootScope()
                .withService(ObjectGraphService.SERVICE_NAME, ObjectGraph.create(createRootModule()))
                .build("Root");
    }

    @Override
    public Object getSystemService(String name) {
        // The null check covers calls made before onCreate has built the scope; those go straight
        // to the platform.
        if (rootScope != null && rootScope.hasService(name)) return rootScope.getService(name);
        return super.getSystemService(name);
    }
}
