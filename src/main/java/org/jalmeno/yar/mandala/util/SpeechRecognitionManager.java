/*
 * Launches the platform speech recognizer from the current activity and reads back the recognized
 * text. startSpeechRecognitionActivity() checks connectivity, an installed recognizer and a live
 * activity in that order, showing a toast for the first that fails; the result reaches that
 * activity's onActivityResult with the given request code, where
 * extractRecognitionResultFromIntent() takes the top candidate.
 */
package org.jalmeno.yar.mandala.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.lifecycle.ActivityLifecycleOwner;

public class SpeechRecognitionManager {
    /**
     * Field-injected after construction, so neither is usable inside the constructor.
     */
    @Inject
    protected SystemUtils systemUtils;
    @Inject
    protected ActivityLifecycleOwner activityLifecycleOwner;
    private final Context context;

    @Inject
    protected SpeechRecognitionManager(Context context) {
        this.context = context;
    }

    public void startSpeechRecognitionActivity(int requestCode, int promptStringResId) {
        if (systemUtils.isInternetConnectionActive()) {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            PackageManager pm = context.getPackageManager();
            // An empty list means no installed app handles ACTION_RECOGNIZE_SPEECH; launching
            // anyway would throw ActivityNotFoundException.
            List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
            if (activities.size() == 0) {
                Toast.makeText(context, R.string.no_application_to_process_voice_input, Toast.LENGTH_SHORT).show();
            } else if (activityLifecycleOwner.getActivity() != null) {
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, context.getString(promptStringResId));
                activityLifecycleOwner.getActivity().startActivityForResult(intent, requestCode);
            } else {
                Toast.makeText(context, R.string.unable_to_start_voice_input_service, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, R.string.speech_recognition_requires_internet, Toast.LENGTH_SHORT).show();
        }
    }

    public String extractRecognitionResultFromIntent(Intent intent) {
        ArrayList<String> strings = intent
                .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        // Recognizers order EXTRA_RESULTS by descending confidence; a missing extra gives null and
        // a NullPointerException, an empty list an IndexOutOfBoundsException.
        return strings.get(0);
    }
}
