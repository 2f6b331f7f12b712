/*
 * Tests FindSymptomActivity. When age and sex aren't stored, the screen asks for them in a dialog,
 * saves their ids to PreferenceStore and loads symptoms per category. Confirming opens
 * SymptomResultActivity with the chosen symptoms and the age and sex ids. tapAndLoad waits for a
 * fetch by watching the activity's symptom list reference change. The second test shows that with
 * only the age stored, confirming opens the dialog for the sex instead of the results.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;
import com.lorsano.bean.SymptomBean;
import com.lorsano.util.PreferenceStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FindSymptomActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private static void tap(ListView list, int position) {
        // The row's child view and its position are passed as both the position and the id.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /** Taps the row, then waits for the symptom list that it fetches. */
    private static void tapAndLoad(FindSymptomActivity activity, ListView list, int position) throws Exception {
        // The wait treats a new list reference as a finished load, so it relies on each fetch
        // replacing the list rather than refilling it.
        List<SymptomBean> before = activity.symptoms;
        tap(list, position);
        ShopServerRule.await(() -> activity.symptoms != before);
    }

    @Test
    public void aNewUserSetsAgeAndSexPicksSymptomsAndSeesTheResults() throws Exception {
        FindSymptomActivity activity = Robolectric.buildActivity(FindSymptomActivity.class).setup().get();
        // The dialog and the adapter are created after the first load, so both are awaited.
        ShopServerRule.await(() -> activity.attributesDialog != null && activity.symptomAdapter != null);
        assertTrue(activity.attributesDialog.isShowing());

        // Age row 2 is 18-59岁 and sex row 1 is 女. The sex tap also closes the dialog and loads
        // symptoms, hence tapAndLoad.
        tap((ListView) activity.attributesDialog.findViewById(R.id.lv_age), 2);
        tapAndLoad(activity, (ListView) activity.attributesDialog.findViewById(R.id.lv_sex), 1);
        assertFalse(activity.attributesDialog.isShowing());
        assertEquals("18-59岁", activity.ageText.getText().toString());
        assertEquals("女", activity.sexText.getText().toString());
        PreferenceStore prefs = PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
        // The stored values are the option ids 15 and 17, not the tapped row positions.
        assertEquals(15, (int) prefs.getInt("symptom_age", -1));
        assertEquals(17, (int) prefs.getInt("symptom_sex", -1));

        ListView cats = (ListView) activity.findViewById(R.id.lv_symptom_cat);
        ListView symptoms = (ListView) activity.findViewById(R.id.lv_symptom);
        // The test picks the second symptom of category 1 (痛经, id 4) and then the first of
        // category 2 (乏力, id 5). The picks add up across categories.
        tapAndLoad(activity, cats, 1);
        assertEquals("痛经", activity.symptoms.get(1).getTitle());
        tap(symptoms, 1);
        tapAndLoad(activity, cats, 2);
        assertEquals("乏力", activity.symptoms.get(0).getTitle());
        tap(symptoms, 0);
        // The confirm text shows once symptoms are picked.
        assertEquals(View.VISIBLE, activity.queryResultText.getVisibility());

        activity.queryResultText.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SymptomResultActivity.class.getName(), next.getComponent().getClassName());
        // Chosen symptoms arrive in picking order, 4 then 5, along with the stored age and sex
        // ids.
        List<SymptomBean> chosen = (List<SymptomBean>) next.getSerializableExtra("chooseList");
        assertEquals(2, chosen.size());
        assertEquals("4", chosen.get(0).getSymptom_id());
        assertEquals("5", chosen.get(1).getSymptom_id());
        assertEquals(15, next.getIntExtra("age", -1));
        assertEquals(17, next.getIntExtra("sex", -1));
    }

    @Test
    public void confirmWithOnlyTheAgeSetAsksForTheSexFirst() throws Exception {
        // Only the age is stored up front, so the screen fills the age label itself and opens no
        // dialog.
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putInt("symptom_age", 15);
        FindSymptomActivity activity = Robolectric.buildActivity(FindSymptomActivity.class).setup().get();
        ShopServerRule.await(() -> activity.symptomAdapter != null && activity.ageItems != null);
        assertEquals("18-59岁", activity.ageText.getText().toString());
        assertNull(activity.attributesDialog);

        // One symptom is picked so that confirm reaches the missing-sex check.
        tap((ListView) activity.findViewById(R.id.lv_symptom), 0);
        activity.queryResultText.performClick();
        // With the sex missing, confirm starts nothing and shows the dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.attributesDialog.isShowing());

        // Sex row 0 maps to id 16.
        tapAndLoad(activity, (ListView) activity.attributesDialog.findViewById(R.id.lv_sex), 0);
        assertFalse(activity.attributesDialog.isShowing());
        activity.queryResultText.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(15, next.getIntExtra("age", -1));
        // With both set, the result screen gets age 15 and sex 16.
        assertEquals(16, next.getIntExtra("sex", -1));
    }
}
