/*
 * Shows a member's dietician status and point total above a fixed menu grid. Setup is split across
 * the BaseActivity hooks: initData sets the layout and title bar, initView finds the views and
 * attaches the grid adapter, bindListeners reads the stored login flag and, if it is set, fetches
 * member info behind a loading dialog, and loadData wires the click listeners. The member
 * request's response goes to DieticianInfoCallback, and initAll paints the avatar, name and points
 * from package-visible fields. onActivityResult repeats the fetch after a successful login or a
 * refresh request.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.application.BaseActivity;
import com.lorsano.application.GlobalApplication;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.PreferenceStore;
import com.lorsano.view.MyGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class GM_DieticianActivity extends BaseActivity {
    private TextView userNameView;
    private TextView integralView;
    private TextView exchangeView;
    private ImageView headImageView;
    private MyGridView gridView;
    private String memberId;
    /**
     * Boxed flag read from preferences under "islogin"; it stays null until bindListeners or a
     * successful login result assigns it, and checkLogin and the REQUEST_REFRESH branch unbox it.
     */
    private Boolean isLogin;
    public static final int REQUEST_REFRESH = 1036;
    public static final int REQUEST_LOGIN = 1035;
    String accessToken;
    String dieticianName;
    String integral;
    String certificate;
    String headImageUrl;

    @Override
    protected void initData() {
        setContentView(R.layout.activity_gm_dietician);
        setupTitleBar(true, "国民营养师",null);
    }

    @Override
    protected void initView() {
        userNameView= (TextView) findViewById(R.id.tv_user_name);
        integralView= (TextView) findViewById(R.id.tv_member_all_integral);
        exchangeView= (TextView) findViewById(R.id.tv_integral_exchange);
        headImageView= (ImageView) findViewById(R.id.iv_Head_Portraits);
        gridView = (MyGridView) findViewById(R.id.gv_gm_dietician);
        GridAdapter gridAdapter =new GridAdapter();
        gridView.setAdapter(gridAdapter);


    }

    @Override
    protected void bindListeners() {
        // Credentials are read only when the stored flag is true; otherwise memberId and
        // accessToken stay null and no request is sent.
        isLogin=PreferenceStore.getInstance(appContext).getBoolean("islogin",false);
        if (isLogin) {
            //获取用户信息
            memberId =PreferenceStore.getInstance(appContext).getString("member_id","");
            accessToken = PreferenceStore.getInstance(appContext).getString("accesstoken","");
            showLoadingDialog("");
            loadMemberInfo();
        }
    }


    /**
     * The avatar loads through the shared image loader, cached in memory and on disk, and shows
     * default_head for an empty URL or a failed load. The name line shows dieticianName only when
     * certificate is non-null and a prompt to take the exam otherwise. The points line formats the
     * member_all_integral string resource with integral as its argument.
     */
    final void initAll() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .showImageForEmptyUri(R.mipmap.default_head)
                .showImageOnFail(R.mipmap.default_head)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        GlobalApplication.getInstance().getImageLoader().displayImage(headImageUrl,headImageView,options);
        if (certificate != null) {
            userNameView.setText(dieticianName);
        }else {
            userNameView.setText("您还未成为国民营养师\n请参加考试！");
        }
        integralView.setText(String.format(getResources().getString(R.string.member_all_integral),integral));
    }

    @Override
    protected void loadData() {
        userNameView.setOnClickListener(new DieticianCertificateClickListener(this));
        exchangeView.setOnClickListener(new ScoreGiftClickListener(this));
        gridView.setOnItemClickListener(new MenuItemClickListener(this));
    }

    @Override
    protected void onRetry() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A login result refetches only on RESULT_OK, first re-reading all three preference values
        // because the ones cached at start-up predate the login. A refresh result refetches
        // without a loading dialog and only when already logged in.
        switch (requestCode) {
            case REQUEST_LOGIN:
                if (resultCode == RESULT_OK) {
                    isLogin=PreferenceStore.getInstance(appContext).getBoolean("islogin",false);
                    memberId =PreferenceStore.getInstance(appContext).getString("member_id","");
                    accessToken = PreferenceStore.getInstance(appContext).getString("accesstoken","");
                    showLoadingDialog("");
                    loadMemberInfo();
                }
                break;
            case REQUEST_REFRESH:
                if(isLogin){
                    loadMemberInfo();}
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Returns true when logged in; otherwise it opens LoginActivity for a REQUEST_LOGIN result and
     * returns false, so a caller should stop and let onActivityResult resume the flow.
     */
    final boolean checkLogin() {
        boolean loggedIn;
        if (!isLogin) {
            startActivityForResult(new Intent(appContext,LoginActivity.class), REQUEST_LOGIN);
            loggedIn = false;
        } else {
            loggedIn = true;
        }
        return loggedIn;
    }

    /**
     * The map is signed before the sign entry is added, so the signature covers method, member_id
     * and accesstoken but not itself. The parameters go out as a GET query, and the response is
     * handed to DieticianInfoCallback.
     */
    final void loadMemberInfo() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("method","cerp.order.getMemberInfo");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("sign", CommonUtil.signParams(params));
        OkHttpUtils.get().url("http://www.shop.example/index.php/api").params(params).build()
                .execute(new DieticianInfoCallback(this));
    }
    /**
     * Holds a grid cell's icon and title so a recycled cell skips the findViewById lookups.
     */
    public static class ViewHolder {
        ImageView icon;
        TextView title;
    }
    /**
     * Pairs the gm_dietician string array with the four icons by index; getCount follows the array
     * length, so the array may hold at most four entries or getView would read past the icons.
     */
    private class GridAdapter extends BaseAdapter {
        String[] names;
        int[] icons ={R.mipmap.gm_team, R.mipmap.gm_zhengshu, R.mipmap.gm_award, R.mipmap.gm_jifen};

        public GridAdapter() {
            names = getResources().getStringArray(R.array.gm_dietician);
        }

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int position) {
            return names[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new cell is inflated and tagged only when the grid offers no recycled view; a
            // recycled one yields its holder from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(appContext).inflate(R.layout.item_my_fragment, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                holder.title = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.icon.setImageResource(icons[position]);
            holder.title.setText(names[position]);
            return convertView;
        }
    }
}
