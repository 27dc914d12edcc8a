package org.jalmeno.yar.mandala.mortarscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dagger.ObjectGraph;

import java.lang.reflect.Constructor;

import mortar.MortarScope;

import org.jalmeno.yar.mandala.exceptions.ShouldNotBeHereException;
import org.jalmeno.yar.mandala.flow.Layout;

/**
 * The Dagger graph as a Mortar service: every scope's context answers getSystemService(SERVICE_NAME)
 * with the graph of its scope. A screen gets its own scope below its parent's, whose graph is the
 * parent graph plus the screen's {@link WithModule} module.
 */
public final class ObjectGraphService {
    public static final String SERVICE_NAME = ObjectGraphService.class.getName();

    private ObjectGraphService() {
    }

    public static ObjectGraph getObjectGraph(Context context) {
        return (ObjectGraph) context.getSystemService(SERVICE_NAME);
    }

    public static void inject(Context context, Object object) {
        getObjectGraph(context).inject(object);
    }

    /**
     * One scope per screen instance, so a screen's singletons (its presenter) live as long as the
     * screen is kept, and are found again when its view is made anew.
     */
    public static String getScopeName(Object screen) {
        return screen.getClass().getName() + "@" + System.identityHashCode(screen);
    }

    public static MortarScope getScreenScope(Context parentContext, Object screen) {
        MortarScope parentScope = MortarScope.getScope(parentContext);
        String name = getScopeName(screen);
        MortarScope scope = parentScope.findChild(name);
        if (scope != null) return scope;

        MortarScope.Builder builder = parentScope.buildChild();
        WithModule withModule = screen.getClass().getAnnotation(WithModule.class);
        if (withModule != null) {
            builder.withService(SERVICE_NAME, getObjectGraph(parentContext).plus(createModule(withModule.value(), screen)));
        }
        return builder.build(name);
    }

    /**
     * Inflates the screen's {@link Layout} with a context of the screen's scope, so the views inject
     * themselves from the screen's graph.
     */
    public static View createScreenView(Context parentContext, Object screen, ViewGroup container) {
        Context context = getScreenScope(parentContext, screen).createContext(parentContext);
        Layout layout = screen.getClass().getAnnotation(Layout.class);
        int layoutId = layout.value() != 0 ? layout.value()
                : context.getResources().getIdentifier(layout.resName(), "layout", context.getPackageName());
        return LayoutInflater.from(context).inflate(layoutId, container, false);
    }

    /**
     * The screens' modules are inner classes: they are built with the screen (which may be a
     * subclass of the module's enclosing class).
     */
    private static Object createModule(Class<?> moduleClass, Object screen) {
        try {
            Constructor<?> constructor = moduleClass.getDeclaredConstructors()[0];
            constructor.setAccessible(true);
            return constructor.getParameterTypes().length == 0 ? constructor.newInstance()
                    : constructor.newInstance(screen);
        } catch (ReflectiveOperationException e) {
            throw new ShouldNotBeHereException(e);
        }
    }
}
