/*
 * Routes taps on the personal page menu by position. Positions 0 to 6 call checkLogin first and
 * start nothing if it fails; positions 7 to 9 work without login. Sign-in and score gifts are
 * started for a result with REQUEST_MEMBER_INFO, and account safety with REQUEST_LOGOUT; the rest
 * are started without a result. Position 9 connects to the chat service instead of opening a
 * screen.
 */
package com.lorsano.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorsano.activity.AboutActivity;
import com.lorsano.activity.AccountsSafeActivity;
import com.lorsano.activity.FeedbackHelpActivity;
import com.lorsano.activity.MyCollectActivity;
import com.lorsano.activity.MyCouponActivity;
import com.lorsano.activity.MyOrderActivity;
import com.lorsano.activity.RecommendActivity;
import com.lorsano.activity.ScoreGiftActivity;
import com.lorsano.activity.SigninActivity;
import com.lorsano.util.Log2;
import com.lorsano.util.RongChatManager;

class PersonalMenuClickListener implements AdapterView.OnItemClickListener {
    final PersonalFragment fragment;

    PersonalMenuClickListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the menu order; any position beyond 9 does nothing.
        switch (position) {
            case 0:
                if (fragment.checkLogin()) {
                    Intent intent = new Intent(fragment.getActivity(), SigninActivity.class);
                    intent.addFlags(1);
                    // The sign-in screen receives the picture, user name and points from the
                    // fragment's fields as they stand at tap time.
                    intent.putExtra("pic", fragment.picUrl);
                    intent.putExtra("uname", fragment.userName);
                    intent.putExtra("point", fragment.integral);
                    fragment.startActivityForResult(intent, PersonalFragment.REQUEST_MEMBER_INFO);
                }
                break;
            case 1:
                if (fragment.checkLogin()) {
                    Intent intent = new Intent(fragment.getActivity(), RecommendActivity.class);
                    intent.putExtra("pic", fragment.picUrl);
                    intent.putExtra("uname", fragment.userName);
                    intent.putExtra("sex", fragment.sex);
                    intent.putExtra("levelname", fragment.memberLevel);
                    // The referral code extra is filled from fragment.nickname.
                    intent.putExtra("referrals_code", fragment.nickname);
                    fragment.startActivity(intent);
                }
                break;
            case 2:
                if (fragment.checkLogin()) {
                    Intent intent = new Intent(fragment.getActivity(), MyCouponActivity.class);
                    // The coupon screen's member_lv extra carries fragment.mobile.
                    intent.putExtra("member_lv", fragment.mobile);
                    fragment.startActivity(intent);
                }
                break;
            case 3:
                if (fragment.checkLogin()) {
                    Intent intent = new Intent(fragment.getActivity(), MyOrderActivity.class);
                    fragment.startActivity(intent);
                }
                break;
            case 4:
                if (fragment.checkLogin()) {
                    Intent intent = new Intent(fragment.getActivity(), ScoreGiftActivity.class);
                    // Only the points are passed to the score gift screen.
                    intent.putExtra("point", fragment.integral);
                    fragment.startActivityForResult(intent, PersonalFragment.REQUEST_MEMBER_INFO);
                }
                break;
            case 5:
                if (fragment.checkLogin()) {
                    Intent intent = new Intent(fragment.getActivity(), MyCollectActivity.class);
                    fragment.startActivity(intent);
                }
                break;
            case 6:
                if (fragment.checkLogin()) {
                    Intent intent = new Intent(fragment.getActivity(), AccountsSafeActivity.class);
                    intent.putExtra("uname", fragment.userName);
                    // The phone extra carries fragment.address; this screen's result comes back
                    // under REQUEST_LOGOUT.
                    intent.putExtra("phone", fragment.address);
                    fragment.startActivityForResult(intent, PersonalFragment.REQUEST_LOGOUT);
                }
                break;
            case 7:
                Intent intent = new Intent(fragment.getActivity(), AboutActivity.class);
                fragment.startActivity(intent);
                break;
            case 8:
                // Opens without a login check, passing the fragment's picture and name as they
                // stand.
                Intent intent_h = new Intent(fragment.getActivity(), FeedbackHelpActivity.class);
                intent_h.putExtra("pic", fragment.picUrl);
                intent_h.putExtra("uname", fragment.userName);
                fragment.startActivity(intent_h);
                break;
            case 9:
                // A new chat manager is created on each tap.
                RongChatManager manager = new RongChatManager(fragment.getActivity());
                Log2.logError("username----" + fragment.userName + "----pic---" + fragment.picUrl);
                // A null or empty user name falls back to a fixed guest name for both name
                // arguments, and a null or empty picture falls back to a default logo image.
                manager.connectRongIM(fragment.getActivity(), (null == fragment.userName || fragment.userName.equals("")) ? "游客" : fragment.userName
                        , (null == fragment.userName || fragment.userName.equals("")) ? "游客" : fragment.userName
                        , (null == fragment.picUrl || fragment.picUrl.equals("")) ? "http://www.shop.example/public/images/app_logo.png" : fragment.picUrl);
                break;
        }
    }
}
