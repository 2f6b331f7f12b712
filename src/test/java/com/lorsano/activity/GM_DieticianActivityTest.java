/*
 * Checks the dietitian menu for a signed-in member with no dietitian code. The header asks them to
 * take the exam, the balance shows the server's 120 points, and the first grid item opens the exam
 * library rather than the team centre.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GM_DieticianActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void aMemberWhoIsNoDietitianYetSeesTheInvitationAndTheTeamMenuLeadsToTheExams() throws Exception {
        shop.signIn();
        GM_DieticianActivity gm = Robolectric.buildActivity(GM_DieticianActivity.class).setup().get();
        TextView name = (TextView) gm.findViewById(R.id.tv_user_name);
        // The name line changes only when the member reply arrives, so the test waits for it
        // before reading the points.
        ShopServerRule.await(() -> name.getText().toString().equals("您还未成为国民营养师\n请参加考试！"));
        assertEquals("积分：120", ((TextView) gm.findViewById(R.id.tv_member_all_integral)).getText().toString());

        ((GridView) gm.findViewById(R.id.gv_gm_dietician)).performItemClick(null, 0, 0);
        // The first grid item leads to the exam library here, whereas for a dietitian it opens the
        // team centre.
        Intent next = shadowOf(gm).getNextStartedActivity();
        assertEquals(GMExamLibraryActivity.class.getName(), next.getComponent().getClassName());
    }
}
