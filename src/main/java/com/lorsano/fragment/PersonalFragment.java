/*
 * Shows the member profile screen: a background image, two icon grids, the signed-in member's head
 * image, name, points and level badge, and an unread-message badge mirrored from the hosting
 * MainActivity. Login state, member id and access token are read from PreferenceStore when the
 * views are built, each time the fragment's visibility changes, and after the login screen returns
 * OK. While logged in, loadMemberInfo sends a signed GET whose callback receives this fragment,
 * and refreshUserInfo paints the profile fields onto the views. Clicking the head image or the
 * name first goes through checkLogin, which opens LoginActivity for a result instead of
 * continuing. onActivityResult reloads or resets the profile depending on which request code comes
 * back.
 */
package com.lorsano.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.activity.LoginActivity;
import com.lorsano.activity.MainActivity;
import com.lorsano.activity.MessageCenterActivity;
import com.lorsano.activity.MyInformationActivity;
import com.lorsano.application.BaseFragment;
import com.lorsano.application.GlobalApplication;
import com.lorsano.util.BitmapUtils;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.PreferenceStore;
import com.lorsano.view.MyGridView;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.HashMap;
import java.util.Map;

public class PersonalFragment extends BaseFragment implements View.OnClickListener,
        PullToRefreshLayout.OnPullListener {
    /**
     * Request codes matched in onActivityResult. REQUEST_LOGIN and REQUEST_MEMBER_INFO are started
     * from this class; REQUEST_LOGOUT is only handled here.
     */
    public final static int REQUEST_LOGIN = 1035;
    public final static int REQUEST_MEMBER_INFO = 1036;
    public final static int REQUEST_LOGOUT = 1037;
    private View rootView;
    /**
     * Cached copy of the "islogin" preference. It is re-read in initAdapters, onHiddenChanged and
     * after a successful login, and set false on a logout result; checkLogin trusts whatever value
     * it holds.
     */
    private boolean isLoggedIn;
    /**
     * Decoded once per view creation, installed as the root view's background, and recycled in
     * onDestroy.
     */
    private Bitmap backgroundBitmap;
    private PullToRefreshLayout pullLayout;
    // 跳转到消息中心
    private ImageView editButton;
    private ImageView headImage;
    private ImageView levelImage;
    private TextView userNameText;
    private TextView integralText;
    private TextView unreadText;
    private MyGridView dieticianGrid;
    private MyGridView myGrid;

    /**
     * accessToken and memberId come from preferences. The other profile fields are package-visible
     * and nothing in this class assigns them. They are read by refreshUserInfo and forwarded as
     * extras to MyInformationActivity in onClick.
     */
    String accessToken;
    private String memberId;
    String userName;
    String picUrl;
    String sex;
    String integral;
    String birthday;
    String mobile;
    String memberLevel;
    String nickname;
    String address;
    String email;
    /**
     * Cast from getActivity() in onCreateView. This fragment must sit in a MainActivity or the
     * cast throws ClassCastException. Its unreadMessageCount is read by updateUnreadBadge and
     * zeroed by the message-center click.
     */
    private MainActivity mainActivity;
    private int unreadCount;

    Thread loadThread;

    @Override
    @android.support.annotation.Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainActivity = (MainActivity) getActivity();
        rootView = inflater.inflate(R.layout.fragment_my, container, false);
        backgroundBitmap = BitmapUtils.decodeRawResource(this.getActivity(),R.mipmap.my_bg_01);

        // setBackground exists from API 16 (JELLY_BEAN); older devices fall back to the deprecated
        // setBackgroundDrawable with the same drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rootView.setBackground(new BitmapDrawable(backgroundBitmap));
        } else {
            rootView.setBackgroundDrawable(new BitmapDrawable(backgroundBitmap));
        }
        pullLayout = (PullToRefreshLayout) rootView
                .findViewById(R.id.pullToRefreshLayout);
        // Only pull-up is enabled, with a bare TextView as its load-more view. onLoadMore finishes
        // at once with SUCCEED, so a pull-up just springs back without loading anything.
        pullLayout.setPullDownEnable(false);
        pullLayout.setPullUpEnable(true);

        pullLayout.setCustomLoadmoreView(new TextView(getActivity()));
        dieticianGrid = (MyGridView) rootView
                .findViewById(R.id.gv_gm_dietician);
        myGrid = (MyGridView) rootView.findViewById(R.id.gv_my);
        editButton = (ImageView) rootView.findViewById(R.id.iv_edit);
        headImage = (ImageView) rootView.findViewById(R.id.iv_Head_Portraits);
        levelImage = (ImageView) rootView.findViewById(R.id.iv_levelname);
        userNameText = (TextView) rootView.findViewById(R.id.tv_user_name);
        integralText = (TextView) rootView
                .findViewById(R.id.tv_member_all_integral);
        unreadText = (TextView) rootView.findViewById(R.id.tv_have_unread);

        // Views must be bound before these calls: initAdapters may start loadMemberInfo, and
        // updateUnreadBadge needs both unreadText and mainActivity already assigned.
        bindListeners();
        initAdapters();
        updateUnreadBadge();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The flag is re-read on every visibility change because login or logout may have happened
        // on another screen while this one was hidden. The badge is refreshed on both hide and
        // show, but the profile request runs only when becoming visible while logged in.
        isLoggedIn = PreferenceStore
                .getInstance(getActivity())
                .getBoolean("islogin", false);
        updateUnreadBadge();
        myGrid.setFocusable(false);
        dieticianGrid.setFocusable(false);
        if (!hidden) {
            if (isLoggedIn) {
                memberId = PreferenceStore.getInstance(getActivity()).getString(
                        "member_id", "");
                accessToken = PreferenceStore.getInstance(getActivity())
                        .getString("accesstoken", "");
                loadMemberInfo();
            }
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Copies the activity's counter and shows the badge only for a positive count; zero or a
     * negative value hides it with GONE.
     */
    private void updateUnreadBadge() {
        unreadCount = mainActivity.unreadMessageCount;
        if (unreadCount > 0) {
            unreadText.setVisibility(View.VISIBLE);
        } else {
            unreadText.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化Adapter
     */
    private void initAdapters() {
        // Names and icons are paired by index. IconTextAdapter sizes itself from the icon array,
        // so the first grid has 4 cells and the second 10, and each string array must hold at
        // least that many entries.
        String[] myGmNames = getResources().getStringArray(
                R.array.my_gm_dietician);
        String[] myMenuNames = getResources().getStringArray(
                R.array.my_gridview_name);
        IconTextAdapter adapter1 = new IconTextAdapter(myGmNames, new int[]{
                R.mipmap.gm_zhengshu, R.mipmap.gm_team, R.mipmap.gm_award,
                R.mipmap.gm_jifen});
        int[] myIcons;
        myIcons = new int[]{R.mipmap.singin, R.mipmap.recommend,
                R.mipmap.coupon,
                R.mipmap.my_order,
                R.mipmap.my_integral, R.mipmap.my_collect,
                R.mipmap.accounts_safe, R.mipmap.about_us,
                R.mipmap.feedback_help, R.mipmap.kefu_60};
        IconTextAdapter adapter2 = new IconTextAdapter(myMenuNames, myIcons);
        dieticianGrid.setAdapter(adapter1);
        myGrid.setAdapter(adapter2);

        // The same login check as onHiddenChanged, so the profile is requested on first creation
        // without waiting for a visibility change.
        isLoggedIn = PreferenceStore
                .getInstance(getActivity())
                .getBoolean("islogin", false);
        if (isLoggedIn) {
            memberId = PreferenceStore.getInstance(getActivity()).getString(
                    "member_id", "");
            accessToken = PreferenceStore.getInstance(getActivity())
                    .getString("accesstoken", "");
            loadMemberInfo();
        }
    }

    @Override
    public void onDestroy() {
        // Recycling frees the pixel memory at once; the field is nulled so a second onDestroy
        // cannot recycle it twice.
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        if (loadThread != null && loadThread.isAlive()) {
            loadThread.interrupt();
            loadThread = null;
        }
        super.onDestroy();
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        pullLayout.setOnPullListener(this);
        editButton.setOnClickListener(this);
        userNameText.setOnClickListener(this);
        headImage.setOnClickListener(this);

        // Item clicks go to separate listener classes that receive this fragment; the head image,
        // name and edit button share onClick.
        dieticianGrid.setOnItemClickListener(new PersonalGridClickListener(this));
        myGrid.setOnItemClickListener(new PersonalMenuClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The head image and the name lead to the same screen. Its result arrives as
            // REQUEST_MEMBER_INFO, which reloads the profile while logged in.
            case R.id.iv_Head_Portraits:
            case R.id.tv_user_name:
                if (checkLogin()) {
                    Intent intent = new Intent(getActivity(),
                            MyInformationActivity.class);
                    intent.putExtra("pic", picUrl);
                    intent.putExtra("uname", userName);
                    intent.putExtra("sex", sex);
                    intent.putExtra("birthday", birthday);
                    startActivityForResult(intent, REQUEST_MEMBER_INFO);
                }
                break;
            case R.id.iv_edit:
                // 跳转的消息中心页面
                mainActivity.unreadMessageCount = 0;
                unreadText.setVisibility(View.GONE);
                startActivity(new Intent(getActivity(),
                        MessageCenterActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * The sign is computed over method, member_id and accesstoken before the sign entry is added,
     * so it covers only those three. execute is asynchronous and returns at once; the response
     * goes to PersonalInfoCallback.
     */
    final void loadMemberInfo() {
        Map<String,String> params=new HashMap<>();
        params.put("method","cerp.order.getMemberInfo");
        params.put("member_id",memberId);
        params.put("accesstoken",accessToken);
        String sign=CommonUtil.signParams(params);
        params.put("sign",sign);
        GetBuilder builder=OkHttpUtils.get().url("http://www.shop.example/index.php/api");
        builder.params(params).build().execute(new PersonalInfoCallback(this));
    }

    final void refreshUserInfo() {
        // levelIdx starts at 0 so that the first level label falls through to the regular-member
        // badge. For example, the third label gives 2 and the platina_members image. Any unlisted
        // label gives -1, which leaves the current level image as it is.
        int levelIdx = 0;
        // Caches in memory and on disk, shows default_head for an empty URI or a failed load, and
        // decodes as RGB_565, which uses 2 bytes per pixel instead of ARGB_8888's 4.
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .showImageForEmptyUri(R.mipmap.default_head)
                .showImageOnFail(R.mipmap.default_head)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        GlobalApplication.getInstance().getImageLoader().displayImage(picUrl ,headImage,displayImageOptions);
        userNameText.setText(userName);
        integralText.setText(String.format(getResources().getString(
                R.string.member_all_integral), integral));
        switch (memberLevel) {
            case "普通会员":
                break;
            case "黄金会员":
                levelIdx = 1;
                break;
            case "白金会员":
                levelIdx = 2;
                break;
            case "vip贵宾":
                levelIdx = 3;
                break;
            default:
                levelIdx = -1;
                break;
        }
        switch (levelIdx) {
            case 0:// 普通会员
                levelImage.setImageResource(R.mipmap.regular_members);
                break;
            case 1:// 金牌
                levelImage.setImageResource(R.mipmap.gold_member);
                break;
            case 2:// 白金会员
                levelImage.setImageResource(R.mipmap.platina_members);
                break;
            case 3:// 贵宾
                levelImage.setImageResource(R.mipmap.vip_members);
                break;
            default:
                break;
        }
    }

    /**
     * Returns false after opening LoginActivity, so callers skip their action; the login outcome
     * returns later as REQUEST_LOGIN.
     */
    final boolean checkLogin() {
        if (!isLoggedIn) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent, REQUEST_LOGIN);
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_LOGIN:
                // The login flag is taken from preferences rather than forced to true, so it
                // reflects whatever the login screen stored before the profile is requested.
                if (resultCode == Activity.RESULT_OK) {
                    isLoggedIn = PreferenceStore
                            .getInstance(getActivity())
                            .getBoolean("islogin", false);
                    memberId = PreferenceStore
                            .getInstance(getActivity())
                            .getString("member_id", "");
                    accessToken = PreferenceStore.getInstance(getActivity())
                            .getString("accesstoken", "");
                    loadMemberInfo();
                }
                break;
            case REQUEST_MEMBER_INFO:
                // Reloads regardless of resultCode, because the profile screen may have changed
                // the picture, name, sex or birthday.
                if (isLoggedIn) {
                    loadMemberInfo();
                }
                break;
            case REQUEST_LOGOUT:
                if (resultCode == Activity.RESULT_OK) {
                    // Resets the view to its logged-out look locally, with no network call.
                    isLoggedIn = false;
                    headImage.setImageResource(R.mipmap.default_head);
                    userNameText.setText("登录/注册");
                    integralText.setText(String.format(getResources().getString(
                            R.string.member_all_integral), "0"));
                    levelImage.setImageResource(R.mipmap.regular_members);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Feeds one grid from parallel arrays of names and icon resource ids, using the
     * item_my_fragment layout for each cell.
     */
    private class IconTextAdapter extends BaseAdapter {
        String[] names;
        int[] icons;

        private IconTextAdapter(String[] names, int[] icons) {
            this.names = names;
            this.icons = icons;
        }

        @Override
        public int getCount() {
            return icons.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the icon resource id boxed as an Integer; getItemId is simply the position.
            return icons[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new cell is inflated only when there is no recycled view; its holder is stored as
            // the tag so reused cells skip the findViewById lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(PersonalFragment.this.getActivity())
                        .inflate(R.layout.item_my_fragment, null);
                holder.icon = (ImageView) convertView
                        .findViewById(R.id.iv_icon);
                holder.name = (TextView) convertView
                        .findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.icon.setImageResource(icons[position]);
            holder.name.setText(names[position]);
            return convertView;
        }
    }

    public static class ViewHolder {
        ImageView icon;
        TextView name;
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Completes immediately with SUCCEED without reloading; pull-down is disabled in
        // onCreateView anyway.
        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
    }

}
