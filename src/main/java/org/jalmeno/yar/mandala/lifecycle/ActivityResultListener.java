package org.jalmeno.yar.mandala.lifecycle;

import android.content.Intent;

/**
 * Receives the activity results routed by {@link ActivityLifecycleOwner}.
 */
public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
