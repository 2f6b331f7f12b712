/*
 * Follows a level-1 dietitian from the dietitian menu into the team centre, and from there to each
 * member list and to their own certificate. The two count rows, and the two lists opened from
 * them, come from the server's team data for member 1001. Each click's intent is taken with
 * getNextStartedActivity, which removes it, so the next check sees only the intent of its own
 * click.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GMTeamCentreActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * Returns the text of a TextView found by id inside a list row or a page.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aDietitianSeesTheTeamItsMembersAndOpensTheirOwnCertificate() throws Exception {
        shop.signIn();
        ObjectNode me = shop.server.member("13800138000");
        me.put("dietitian", "GM1001");
        me.put("diet_level_id", "1");
        GM_DieticianActivity gm = Robolectric.buildActivity(GM_DieticianActivity.class).setup().get();
        // The grid is clicked only after the member reply has set certificate, so item 0 acts for
        // a dietitian.
        ShopServerRule.await(() -> gm.certificate != null);
        ((GridView) gm.findViewById(R.id.gv_gm_dietician)).performItemClick(null, 0, 0);

        GMTeamCentreActivity team = Robolectric.buildActivity(GMTeamCentreActivity.class,
                shadowOf(gm).getNextStartedActivity()).setup().get();
        // Team members who are dietitians and those who are not are counted, 1 and 2.
        ShopServerRule.await(() -> team.teamText.getText().toString().equals("已成为营养师：1人"));
        assertEquals("未成为营养师：2人", team.notTeamText.getText().toString());

        team.findViewById(R.id.layout_team_centre).performClick();
        GMBecomeDieticianActivity dietitians = Robolectric.buildActivity(GMBecomeDieticianActivity.class,
                shadowOf(team).getNextStartedActivity()).setup().get();
        ShopServerRule.await(() -> dietitians.membersListView.getAdapter() != null);
        // Row 0 is built straight from the adapter and shows the name, order count and order total
        // of the first dietitian on the team.
        View row = dietitians.membersListView.getAdapter().getView(0, null, dietitians.membersListView);
        assertEquals("营养师小王", text(row, R.id.tv_team_centre_name));
        assertEquals("3订单", text(row, R.id.tv_order_count));
        assertEquals("299.00元", text(row, R.id.tv_order_money));

        team.findViewById(R.id.layout_not_team_centre).performClick();
        GMBecomeDieticianActivity others = Robolectric.buildActivity(GMBecomeDieticianActivity.class,
                shadowOf(team).getNextStartedActivity()).setup().get();
        ShopServerRule.await(() -> others.membersListView.getAdapter() != null);
        ListView list = others.membersListView;
        // The non-dietitian list holds both members counted above, and row 1 is the second of
        // them.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("小张", text(list.getAdapter().getView(1, null, list), R.id.tv_team_centre_name));

        team.findViewById(R.id.layout_gm_dietician_recommend).performClick();
        // The recommend row opens the certificate screen for the member's own code.
        Intent certificate = shadowOf(team).getNextStartedActivity();
        assertEquals(GMDieticianCertificateAitvity.class.getName(), certificate.getComponent().getClassName());
        assertEquals("GM1001", certificate.getStringExtra("dietitian"));
    }
}
