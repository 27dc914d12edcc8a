/*
 * Holds the current activity and forwards activity results to registered listeners, keyed by a
 * request code taken from each listener's class name. A result reaches a listener only when its
 * request code equals getRequestCode for that listener.
 */
package org.jalmeno.yar.mandala.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ActivityLifecycleOwner implements ActivityResultListener {
    private Activity activity;

    private final SparseArray<ActivityResultListener> activityResultListeners = new SparseArray<>();

    @Inject
    protected ActivityLifecycleOwner() {}

    public void registerActivityResultListener(ActivityResultListener listener) {
        // Entries are keyed by class, so a second listener of the same class replaces the first,
        // and unregistering either one removes whichever is stored.
        activityResultListeners.put(getRequestCode(listener), listener);
    }

    public void unregisterActivityResultListener(ActivityResultListener listener) {
        activityResultListeners.remove(getRequestCode(listener));
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultListener listener = activityResultListeners.get(requestCode);
        if (listener != null) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static int getRequestCode(ActivityResultListener listener) {
        // Masking keeps the low 16 bits of the name hash, so the code lies in 0 to 65535 and is
        // never negative. For example, a hash of -1 gives 65535.
        return (listener.getClass().getName().hashCode() & 0xFFFF);
    }
}
