/*
 * Runs the dietitian exam from the certificate screen, through the question library and the exam
 * screen, to the server's verdict. Each helper hands on the next screen in the chain:
 * openCertificate builds the certificate screen, openLibrary waits for the question list,
 * startExam builds the exam from the intent the library starts, and answerAndSubmit picks options,
 * confirms and waits for the exam to finish. Tests then read the toast, the certificate button and
 * the server's member record (dietitian code and points) to tell a pass from a fail. The library
 * stays open after a failed exam, so a test can start another attempt from it.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;
import com.lorsano.util.DialogHelper;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GMExamActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * A null dietitian extra opens the screen as it would for a member who is not a dietitian yet.
     */
    private static GMDieticianCertificateAitvity openCertificate(String dietitian) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GMDieticianCertificateAitvity.class);
        return Robolectric.buildActivity(GMDieticianCertificateAitvity.class, intent.putExtra("dietitian", dietitian))
                .setup().get();
    }

    /** The library the intent opens, once its questions have loaded. */
    private static GMExamLibraryActivity openLibrary(Intent intent) throws Exception {
        GMExamLibraryActivity library = Robolectric.buildActivity(GMExamLibraryActivity.class, intent).setup().get();
        // examList is set once the question reply is handled, so waiting for it keeps startExam
        // from running on an empty library.
        ShopServerRule.await(() -> library.examList != null);
        return library;
    }

    private static GMExamActivity startExam(GMExamLibraryActivity library) {
        library.findViewById(R.id.tv_immediately_exam).performClick();
        // The exam is built from the very intent the library's start button produced, so it gets
        // the library's extras.
        return Robolectric.buildActivity(GMExamActivity.class, shadowOf(library).getNextStartedActivity()).setup().get();
    }

    /** Picks the options given for each question in turn (none: left unanswered), then submits and confirms. */
    private static void answerAndSubmit(GMExamActivity exam, int[]... picks) throws Exception {
        ListView options = (ListView) exam.findViewById(R.id.lv_exam_content);
        // Question q is answered after q next-clicks, and with no picks at all the exam is
        // submitted at once with every question unanswered. For example, picks {1},{0},{0,1} click
        // option 1, next, option 0, next, then options 0 and 1.
        for (int q = 0; q < picks.length; q++) {
            if (q > 0) {
                exam.findViewById(R.id.tv_next).performClick();
            }
            for (int option : picks[q]) {
                // Position and id are both the option index, and no row view is passed.
                options.performItemClick(null, option, option);
            }
        }
        exam.findViewById(R.id.tv_submit).performClick();
        // okView is the OK button of the submit confirmation, and waiting for isFinishing covers
        // the server round trip.
        DialogHelper.okView.performClick();
        ShopServerRule.await(exam::isFinishing);
    }

    @Test
    public void aNewMemberPassesTheFirstExamAndTheCertificateScreenShowsTheCertificate() throws Exception {
        shop.signIn();
        GMDieticianCertificateAitvity cert = openCertificate(null);
        // This toast is read right after setup without waiting, so it is shown while the screen is
        // created.
        assertEquals("您还不是国民营养师，立马参加考试", ShadowToast.getTextOfLatestToast());
        cert.refreshIcon.performClick();
        GMExamLibraryActivity library = openLibrary(shadowOf(cert).getNextStartedActivity());
        assertEquals("共3题，每题33分", library.ruleText.getText().toString());
        // The adapter has one row more than the three questions named in the rule text.
        assertEquals(3 + 1, library.examListView.getAdapter().getCount());

        GMExamActivity exam = startExam(library);
        ListView options = (ListView) exam.findViewById(R.id.lv_exam_content);
        // Question one gets option 0 and question two gets option 1, then the test goes back and
        // forward again. The checkbox in row 1 must still be set, so answers survive moving
        // between questions.
        options.performItemClick(null, 0, 0);
        exam.findViewById(R.id.tv_next).performClick();
        options.performItemClick(null, 1, 1);
        exam.findViewById(R.id.tv_last).performClick();
        exam.findViewById(R.id.tv_next).performClick();
        assertTrue(((CheckBox) options.getAdapter().getView(1, null, options).findViewById(R.id.checkbox)).isChecked());
        // This moves to question three, where answerAndSubmit's single picks array clicks options
        // 0 and 1 without another next.
        exam.findViewById(R.id.tv_next).performClick();
        answerAndSubmit(exam, new int[]{0, 1});

        assertEquals("恭喜您通过考试并获得积分", ShadowToast.getTextOfLatestToast());
        // Passing also closes the library.
        assertTrue(library.isFinishing());
        ShopServerRule.await(() -> cert.refreshIcon.getText().toString().equals("我要成为中级营养师"));
        ObjectNode me = shop.server.member("13800138000");
        assertEquals("GM1001", me.get("dietitian").getTextValue());
        // Points go from the starting 120 to 220, so a pass adds 100, and the member is given the
        // dietitian code GM1001.
        assertEquals(220, me.get("point").getIntValue());
    }

    @Test
    public void aWrongOrUnansweredAnswerSetFails() throws Exception {
        shop.signIn();
        GMExamLibraryActivity library = openLibrary(null);
        answerAndSubmit(startExam(library), new int[]{1}, new int[]{0}, new int[]{0, 1});
        assertEquals("考试未通过，请重新考试", ShadowToast.getTextOfLatestToast());

        // Clearing toasts keeps the first attempt's message from satisfying the next assertion.
        ShadowToast.reset();
        // The same library starts a second attempt, which is submitted with no answers.
        answerAndSubmit(startExam(library));
        assertEquals("考试未通过，请重新考试", ShadowToast.getTextOfLatestToast());
        assertTrue(shop.server.member("13800138000").get("dietitian").isNull());
        // Neither failure gives a dietitian code or points, so the balance stays at 120.
        assertEquals(120, shop.server.member("13800138000").get("point").getIntValue());
    }

    @Test
    public void aTrueFalseQuestionSkippedUnansweredIsStillUnansweredOnComingBack() throws Exception {
        shop.signIn();
        GMExamActivity exam = startExam(openLibrary(null));
        ListView options = (ListView) exam.findViewById(R.id.lv_exam_content);
        // Next and back with nothing picked: both options of the first question must come back
        // unchecked.
        exam.findViewById(R.id.tv_next).performClick();
        exam.findViewById(R.id.tv_last).performClick();
        for (int i = 0; i < 2; i++) {
            assertFalse(((CheckBox) options.getAdapter().getView(i, null, options).findViewById(R.id.checkbox)).isChecked());
        }
    }

    @Test
    public void aSeniorDietitianTakesTheDailyExamOnlyOnceADay() throws Exception {
        shop.signIn();
        ObjectNode me = shop.server.member("13800138000");
        me.put("dietitian", "GM1001");
        me.put("diet_level_id", "3");
        GMDieticianCertificateAitvity cert = openCertificate("GM1001");
        ShopServerRule.await(() -> cert.refreshIcon.getText().toString().equals("每日考试获取积分"));
        // Level 3 with a dietitian code leads to the daily exam, here two questions each answered
        // with option 0.
        cert.refreshIcon.performClick();
        ShopServerRule.await(() -> shadowOf(cert).peekNextStartedActivity() != null);
        answerAndSubmit(startExam(openLibrary(shadowOf(cert).getNextStartedActivity())), new int[]{0}, new int[]{0});
        assertEquals("恭喜您通过考试并获得积分", ShadowToast.getTextOfLatestToast());

        cert.refreshIcon.performClick();
        // A second tap on the same day shows a notice dialog instead of the library. okView is
        // waited for because the dialog only appears after the server reply, and no activity may
        // start.
        ShopServerRule.await(() -> DialogHelper.okView != null && "我知道了".equals(DialogHelper.okView.getText().toString()));
        assertEquals("高级营养师每天只能考试一次",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        assertNull(shadowOf(cert).getNextStartedActivity());
    }
}
