/*
 * Walks the weight records of a started app. The history list shows units, BMI, colour band, note
 * mark and the difference to the record before, and it loads a further portion when scrolled to
 * its end. Adding checks the minimum weight, editing in stones and pounds asks before Back drops
 * changes, and deleting asks for confirmation. Speech input works from the list and from the
 * editor. Presenter helpers, reached by reflection, are checked for spoken weights, BMI bands and
 * unit formats. Tests act through views, menu items and dialogs, then read results through dao,
 * the adapter and the shown texts.
 */
package org.jalmeno.yar.weightdiary.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.jalmeno.yar.mandala.settings.UnitsEnum;
import org.jalmeno.yar.weightdiary.R;
import org.jalmeno.yar.weightdiary.StartedApp;
import org.jalmeno.yar.weightdiary.model.BodyWeight;
import org.jalmeno.yar.weightdiary.util.BMIManager;
import org.jalmeno.yar.weightdiary.util.BodyWeightFromSpeechRecognizer;
import org.jalmeno.yar.weightdiary.util.MeasurementUnitsManager;
import org.jalmeno.yar.weightdiary.view.EditRecordView;
import org.jalmeno.yar.weightdiary.view.HistoryAdapter;
import org.jalmeno.yar.weightdiary.view.HistoryView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 3 to 10: the weight records, from the program's start. */
public class RecordsTest extends StartedApp {

    /**
     * Each weight input wraps its own number_input field, which is where the text is set.
     */
    private void typeWeight(int inputId, String text) {
        ((TextView) activity.findViewById(inputId).findViewById(R.id.number_input)).setText(text);
    }

    /**
     * Presses a button of the most recent alert dialog, then runs what it posted.
     */
    private static void answerDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.history_recycler_view);
    }

    @Test
    public void historyShowsNewestFirstWithUnitsBmiAndDifferenceAndLoadsTheNextPortionAtTheEnd() throws Exception {
        // Twenty-five daily records, 80 − 0.5·i kg for i days back, so today is 80 and the oldest
        // 68; only today's has a note.
        for (int i = 24; i >= 0; i--) dao.create(new BodyWeight(NOON.minusDays(i), 80f - i * 0.5f, i == 0 ? "n" : ""));
        start(UnitsEnum.METRIC);
        RecyclerView list = list();
        // Only a first portion of 21 items is loaded at start.
        assertEquals(21, list.getAdapter().getItemCount());
        View newest = list.getLayoutManager().findViewByPosition(0);
        assertEquals("80 kg", text(newest, R.id.weightValue));
        // 80 / 3.24 = 24.69.
        assertEquals(activity.getString(R.string.bmi_caption) + " 24.69", text(newest, R.id.bodyMassIndex));
        // 80 against the 79.5 of the day before.
        assertEquals("+ 0.5 kg", text(newest, R.id.progress));
        // 24.69 lies in the normal band, so the row gets its colour.
        assertEquals(activity.getColor(R.color.normal_category),
                ((ColorDrawable) newest.findViewById(R.id.category).getBackground()).getColor());
        assertEquals(View.VISIBLE, newest.findViewById(R.id.userNoteIcon).getVisibility());
        // A row without a note hides the icon as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, list.getLayoutManager().findViewByPosition(1).findViewById(R.id.userNoteIcon).getVisibility());

        list.scrollToPosition(20);
        idle();
        ((HistoryView) list.getParent()).getPresenter().handleScrollStateChanging(list, RecyclerView.SCROLL_STATE_IDLE);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 26; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(26, list.getAdapter().getItemCount());
        // Position 24 holds the oldest record: 80 − 24 × 0.5 = 68.
        assertEquals(68f, ((HistoryAdapter) list.getAdapter()).getItem(24).getWeight(), 0.001f);
        // the oldest record has nothing to compare with: its recycled row shows no difference
        list.scrollToPosition(24);
        idle();
        assertEquals("", text(list.getLayoutManager().findViewByPosition(24), R.id.progress));
    }

    @Test
    public void addRefusesAWeightUnderTheMinimumThenSavesAndReturnsToTheList() {
        start(UnitsEnum.METRIC);
        activity.findViewById(R.id.history_add_button).performClick();
        idle();
        assertTrue(screen() instanceof EditRecordView);
        assertEquals(activity.getString(R.string.add_record), activity.getSupportActionBar().getTitle());
        // With nothing stored, the input starts at 70.31.
        assertEquals("70.31", text(activity.findViewById(R.id.metric_weight_input), R.id.number_input));

        typeWeight(R.id.metric_weight_input, "9.5");
        menu(R.id.saveRecord);
        // 9.5 is below the 10 kg minimum: a toast appears and the editor stays.
        assertEquals(activity.getString(R.string.weight_cannot_be_less) + " 10 kg", ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof EditRecordView);

        // a lone separator is incomplete input and ignored; a German device still shows English numbers
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMAN);
        typeWeight(R.id.metric_weight_input, ".");
        // The default locale is restored at once, so the later input and checks run under the
        // original one.
        Locale.setDefault(locale);
        typeWeight(R.id.metric_weight_input, "75.5");
        ((TextView) activity.findViewById(R.id.user_note_edit_text)).setText("after run");
        // 75.5 / 3.24 = 23.30, shown as "23.3".
        assertEquals("23.3", text(screen(), R.id.bmi_text_view));
        assertEquals(activity.getString(R.string.norm), text(screen(), R.id.weight_category));
        menu(R.id.saveRecord);
        // After saving, the shown screen holds the history list again.
        assertTrue(screen().findViewById(R.id.history_recycler_view) != null);
        BodyWeight saved = dao.retrieveLastAddedBodyWeight();
        assertEquals(75.5f, saved.getWeight(), 0.001f);
        assertEquals("after run", saved.getUserNote());
        assertEquals(2, list().getAdapter().getItemCount());
    }

    @Test
    public void editInStonesAndPoundsSavesTheChangeAndBackWithChangesAsksFirst() {
        dao.create(new BodyWeight(NOON, 80f));
        start(UnitsEnum.BRITISH_IMPERIAL);
        // 80 kg = 176.37 lb = 12 × 14 + 8.4.
        assertEquals("12 st 8.4 lb", text(list().getLayoutManager().findViewByPosition(0), R.id.weightValue));
        list().getLayoutManager().findViewByPosition(0).performClick();
        idle();
        assertEquals(activity.getString(R.string.edit_record), activity.getSupportActionBar().getTitle());
        // British units hide the metric input and show the stones and pounds inputs.
        assertEquals(View.GONE, activity.findViewById(R.id.metric_elements).getVisibility());
        assertEquals("8.4", text(activity.findViewById(R.id.pounds_weight_input), R.id.number_input));

        // job 7: a change makes Back ask; cancel stays, discard leaves without saving
        typeWeight(R.id.stones_weight_input, "11");
        activity.onBackPressed();
        // The negative button cancels the question, and the editor stays with its change.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(screen() instanceof EditRecordView);
        typeWeight(R.id.pounds_weight_input, "11");
        menu(R.id.saveRecord);
        // 11 st 11 lb = 165 lb = 74.84 kg.
        assertEquals(74.84f, dao.retrieveLastAddedBodyWeight().getWeight(), 0.01f);

        list().getLayoutManager().findViewByPosition(0).performClick();
        idle();
        typeWeight(R.id.stones_weight_input, "13");
        activity.onBackPressed();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(screen() instanceof EditRecordView);
        // Discarding kept the stored weight at 74.84; the typed 13 stones were dropped.
        assertEquals(74.84f, dao.retrieveLastAddedBodyWeight().getWeight(), 0.01f);
        // unchanged: Back leaves at once
        list().getLayoutManager().findViewByPosition(0).performClick();
        idle();
        activity.onBackPressed();
        idle();
        assertFalse(screen() instanceof EditRecordView);
    }

    @Test
    public void deleteAfterConfirmationRemovesALocalRecordAndMarksASynchronizedOne() {
        BodyWeight synced = new BodyWeight(NOON.minusDays(1), 81f);
        synced.setExternalId("e1");
        dao.create(synced);
        dao.create(new BodyWeight(NOON, 80f));
        start(UnitsEnum.METRIC);
        // Each pass opens the newest row and deletes it after confirming: first today's 80 kg,
        // then the synchronized record.
        for (int i = 0; i < 2; i++) {
            list().getLayoutManager().findViewByPosition(0).performClick();
            idle();
            menu(R.id.deleteRecord);
            answerDialog(DialogInterface.BUTTON_POSITIVE);
            assertFalse(screen() instanceof EditRecordView);
        }
        // The count drops to 0, yet the synchronized row is still returned, marked as deleted,
        // while the local one is removed.
        assertEquals(0, dao.numberOfRecords());
        BodyWeight left = dao.retrieveLastAddedBodyWeight();
        assertEquals("e1", left.getExternalId());
        assertTrue(left.isDeleted());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyHistoryDataLayout).getVisibility());
    }

    private Intent recognized(String... results) {
        // Takes the intent the activity started for a result, checks that it is a speech request,
        // returns the given phrases as RESULT_OK and hands back the request so the caller can
        // check its prompt.
        Intent startedIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, startedIntent.getAction());
        Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList(results)));
        shadowOf(activity).receiveResult(startedIntent, Activity.RESULT_OK, data);
        idle();
        return startedIntent;
    }

    @Test
    public void speechFromTheListOpensTheEditorWithTheWeightAndFromTheEditorSetsIt() {
        ComponentName recognizer = new ComponentName("speech.recognizer", "speech.recognizer.Recognizer");
        // Registers an activity that answers ACTION_RECOGNIZE_SPEECH, so the package manager has a
        // recognizer for the request.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(recognizer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(recognizer,
                new IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
        start(UnitsEnum.US_CUSTOMARY);
        activity.findViewById(R.id.speech_recognition_button).performClick();
        assertEquals(activity.getString(R.string.speech_recognition_dialog_hint_for_imperial_system),
                recognized("165 pounds").getStringExtra(RecognizerIntent.EXTRA_PROMPT));
        assertTrue(screen() instanceof EditRecordView);
        // US customary units show pounds only.
        assertEquals(View.GONE, activity.findViewById(R.id.stones_weight_input).getVisibility());
        assertEquals("165", text(activity.findViewById(R.id.pounds_weight_input), R.id.number_input));

        menu(R.id.speechRecognition);
        recognized("hello");
        // A phrase without a weight gives a toast naming it, and the input keeps 165.
        assertEquals(activity.getString(R.string.speech_recognition_is_not_success, "hello"),
                ShadowToast.getTextOfLatestToast());
        menu(R.id.speechRecognition);
        recognized("180");
        assertEquals("180", text(activity.findViewById(R.id.pounds_weight_input), R.id.number_input));
        menu(R.id.saveRecord);
        // 180 lb = 81.65 kg.
        assertEquals(81.65f, dao.retrieveLastAddedBodyWeight().getWeight(), 0.01f);
    }

    @Test
    public void spokenWeightsAreReadInTheChosenUnitsAndKeptBetween10And300Kilograms() {
        start(UnitsEnum.METRIC);
        activity.findViewById(R.id.history_add_button).performClick();
        idle();
        EditRecordScreen.Presenter presenter = ((EditRecordView) screen()).getPresenter();
        BodyWeightFromSpeechRecognizer recognizer =
                ReflectionHelpers.getField(presenter, "bodyWeightFromSpeechRecognizer");
        // Each case is units, phrase and expected kilograms, or null when refused: 9 and 301 fall
        // outside 10 to 300, and "1 2 3" is refused; 11 st 11 = 165 lb = 74.84 kg.
        String[][] cases = {
                {"METRIC", "72 kg", "72"}, {"METRIC", "72 kg 500 g", "72.5"}, {"METRIC", "72.5", "72.5"},
                {"METRIC", "9", null}, {"METRIC", "301", null}, {"METRIC", "1 2 3", null},
                {"BRITISH_IMPERIAL", "11 stone 11", "74.84"}};
        for (String[] c : cases) {
            // The units change in the preferences for each case, while the same recognizer
            // instance is used all along.
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putInt("measurementUnits", UnitsEnum.valueOf(c[0]).getId()).commit();
            BodyWeight result = recognizer.extractSpeechRecognitionResult(new Intent().putStringArrayListExtra(
                    RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(c[1]))));
            if (c[2] == null) assertNull(c[1], result);
            else assertEquals(c[1], Float.parseFloat(c[2]), result.getWeight(), 0.01f);
        }
    }

    @Test
    public void bmiBandsAndUnitFormatsFollowTheSettings() {
        start(UnitsEnum.METRIC);
        activity.findViewById(R.id.history_add_button).performClick();
        idle();
        EditRecordScreen.Presenter presenter = ((EditRecordView) screen()).getPresenter();
        BMIManager bmi = ReflectionHelpers.getField(presenter, "bmiManager");
        MeasurementUnitsManager units = ReflectionHelpers.getField(presenter, "unitsManager");
        // at 180 cm a BMI of b needs b * 3.24 kg; each band starts at its bound
        float[] bounds = {15.9f, 16f, 18.5f, 25f, 30f, 35f, 40f};
        int[] names = {R.string.severe_thinness, R.string.moderate_thinness, R.string.norm, R.string.pre_obese,
                R.string.obese_class_i, R.string.obese_class_ii, R.string.obese_class_iii};
        int[] colors = {R.color.acute_form_mass_deficiency_category, R.color.mass_deficiency_category,
                R.color.normal_category, R.color.redundant_mass_category, R.color.fatness_first_grade_category,
                R.color.fatness_second_grade_category, R.color.fatness_third_grade_category};
        for (int i = 0; i < bounds.length; i++) {
            // 180 cm gives 1.8² = 3.24, and the extra 0.001 lands just above the bound; 15.9 sits
            // below 16, in severe thinness.
            float weight = bounds[i] * 3.24f + 0.001f;
            assertEquals(names[i], (int) bmi.determineStringIdByBMI(weight));
            assertEquals(activity.getColor(colors[i]), (int) bmi.determineColorIdByWeightValue(weight));
        }

        List<String> shown = new ArrayList<>();
        // The values come in the order metric, British imperial and US customary, as the expected
        // list shows.
        for (UnitsEnum u : UnitsEnum.values()) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("measurementUnits", u.getId()).commit();
            shown.add(units.weightToStringWithUnits(74.84f) + "|" + units.weightToString(74.84f) + "|"
                    + units.weightAbsDifferenceWithUnitsToString(80, 70) + "|" + units.minWeightStringWithUnits());
        }
        // 10 kg = 22.05 lb: the difference shows whole pounds (22 lb, 1 st 8 lb), the minimum one
        // decimal (22.1 lb, 1 st 8.1 lb); 74.84 kg = 165 lb = 11 st 11 lb.
        assertEquals(Arrays.asList("74.84 kg|74.84|10 kg|10 kg", "11 st 11 lb|11:11|1 st 8 lb|1 st 8.1 lb",
                "165 lb|165|22 lb|22.1 lb"), shown);
    }
}
