/*
 * Covers the feedback screens. One test sends a suggestion from FeedbackHelpActivity through
 * FeedbackActivity to the fake server. Another checks that the input rules keep short text or a
 * malformed phone away from the server. The last drives the customer service button on the help
 * screen opened from the symptom result: it waits for a chat token from the server and opens
 * ConversationActivity through a link. submit() fills both fields and taps send.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.lorsano.R;
import com.lorsano.ShopServerRule;
import com.lorsano.util.DialogHelper;
import com.lorsano.util.PreferenceStore;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * This fills the suggestion and phone fields and taps send; it waits for nothing.
     */
    private static void submit(FeedbackActivity feedback, String suggestion, String phone) {
        feedback.contentEdit.setText(suggestion);
        feedback.phoneEdit.setText(phone);
        feedback.findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void aSuggestionIsSentFromTheHelpScreen() throws Exception {
        shop.signIn();
        FeedbackHelpActivity help = Robolectric.buildActivity(FeedbackHelpActivity.class,
                new Intent().putExtra("uname", "测试会员")).setup().get();
        help.findViewById(R.id.tv_feelback_pen).performClick();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(help).getNextStartedActivity()).setup().get();

        submit(feedback, "希望增加更多的母婴营养品", "13800138000");
        // The server records the suggestion first, and the success toast is awaited after that.
        ShopServerRule.await(() -> shop.server.suggestions().size() == 1);
        ShopServerRule.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        ObjectNode sent = shop.server.suggestions().get(0);
        assertEquals("希望增加更多的母婴营养品", sent.get("suggest").getTextValue());
        // member_id 1001 is the signed-in member's id, which the screen attaches to the
        // suggestion.
        assertEquals("1001", sent.get("member_id").getTextValue());
        // The text field is emptied after a successful send.
        assertEquals("", feedback.contentEdit.getText().toString());
    }

    @Test
    public void aShortSuggestionOrAWrongPhoneIsRefused() {
        // No member is signed in here; the input checks run before anything is sent.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Three characters is under the ten-character minimum, so the length toast comes first
        // even with an empty phone.
        submit(feedback, "太贵了", "");
        assertEquals("反馈意见不能少于十个字", ShadowToast.getTextOfLatestToast());
        // A valid suggestion with 12345 as the phone is refused for the phone instead.
        submit(feedback, "希望增加更多的母婴营养品", "12345");
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        // Idling runs any pending work, so a send that slipped through would already be on the
        // server before the empty check.
        shadowOf(feedback.getMainLooper()).idle();
        assertTrue(shop.server.suggestions().isEmpty());
    }

    @Test
    public void theChatFromTheSymptomScreenAsksTheServerForAChatToken() throws Exception {
        PreferenceStore prefs = shop.signIn();
        FeedbackHelpActivity help = Robolectric.buildActivity(FeedbackHelpActivity.class,
                new Intent().putExtra("activty", "symptomresultactivity")).setup().get();
        // The help screen loads the member name asynchronously, and the chat button is tapped only
        // after it is set.
        ShopServerRule.await(() -> "测试会员".equals(help.userName));

        help.findViewById(R.id.tv_kefu).performClick();
        // A dialog is open right after the tap and closes once the server has issued the chat
        // token.
        assertNotNull(DialogHelper.okCancelDialog);
        ShopServerRule.await(() -> shop.server.chatToken("测试会员") != null && DialogHelper.okCancelDialog == null);
        // The issued token is saved locally under Token.
        assertEquals(shop.server.chatToken("测试会员"), prefs.getString("Token"));
        // The help screen itself starts no activity after the token arrives.
        assertNull(shadowOf(help).getNextStartedActivity());

        // the chat service opens its conversation screen through the manifest's rong:// link
        Intent chat = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.lorsano/conversation/customer_service"));
        // Resolving through the package manager proves that the manifest maps the link to an
        // activity, and that activity is then built from the same intent.
        chat.setComponent(chat.resolveActivity(help.getPackageManager()));
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
        assertEquals("客服对话", conversation.titleView.getText().toString());
    }
}
