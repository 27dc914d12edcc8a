/*
 * Application subclass that gives MortarApplication a RootModule built around this instance as its
 * root module.
 */
package org.jalmeno.yar.weightdiary.core;

import org.jalmeno.yar.mandala.core.MortarApplication;

/**
 * Implementation of the abstract Application.
 */
public class WeightDiaryApplication
        extends MortarApplication {

    @Override
    protected Object createRootModule() {
        return new RootModule(this);
    }
}
