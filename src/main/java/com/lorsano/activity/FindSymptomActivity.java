/*
 * Symptom self-check picker with two modes chosen by the intent flags. In the default mode it
 * restores the saved age and sex, then fetches the age and sex attributes and the symptom
 * categories from the API. In add mode it takes the already chosen symptoms and the categories
 * from the intent and shows them at once. Showing categories selects the first one and fetches its
 * symptoms, filtered by sex and age when both are known; markChosenSymptoms then flags those
 * already chosen and fills the symptom list. Age and sex can be changed through a dropdown popup
 * or a full-screen dialog, each built once and reused.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.adapter.SymptomCatAdapter;
import com.lorsano.adapter.SymptomChooseAdapter;
import com.lorsano.adapter.SymptomAttributeAdapter;
import com.lorsano.application.BaseActivity;
import com.lorsano.bean.AttributesBean;
import com.lorsano.bean.SymptomBean;
import com.lorsano.bean.SymptomCatBean;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.PreferenceStore;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindSymptomActivity extends BaseActivity{
    TextView queryResultText;
    private ListView catListView;
    private ListView symptomListView;

    /**
     * Created on the first showPopup call and reused after that.
     */
    PopupWindow popupWindow;

    List<SymptomCatBean> symptomCats;
    List<SymptomBean> symptoms;

    SymptomCatAdapter catAdapter;
    SymptomChooseAdapter symptomAdapter;
    /**
     * One adapter serves the popup for both attributes; showPopup swaps its items on each call.
     */
    SymptomAttributeAdapter popupAgeAdapter;

    SymptomAttributeAdapter ageAdapter;

    SymptomAttributeAdapter sexAdapter;

    List<AttributesBean.ItemsEntity> ageItems;
    List<AttributesBean.ItemsEntity> sexItems;

    /**
     * -1 means not chosen, both as read from preferences and as tested in fetchSymptoms.
     */
    int age;
    int sex;

    SymptomCatBean selectedCat;

    private LinearLayout attributesLayout;

    TextView ageText;
    TextView sexText;

    TextView dialogAgeText;
    TextView dialogSexText;

    android.support.v7.app.AppCompatDialog attributesDialog;

    /**
     * Starts empty so markChosenSymptoms has a list to scan in the default mode; add mode replaces
     * it from the intent.
     */
    List<SymptomBean> chosenSymptoms=new ArrayList<>();

    @Override
    protected void initData() {
        setContentView(R.layout.activity_find_symptom);
    }

    @Override
    protected void initView() {
        attributesLayout=(LinearLayout)findViewById(R.id.layout_choose_attributes);

        ageText=(TextView)findViewById(R.id.tv_age);
        sexText=(TextView)findViewById(R.id.tv_sex);

        catListView=(ListView)findViewById(R.id.lv_symptom_cat);
        symptomListView=(ListView)findViewById(R.id.lv_symptom);

        queryResultText=(TextView)findViewById(R.id.tv_query_result);
    }

    @Override
    protected void bindListeners() {
        Intent intent=getIntent();
        // Flag 2 means the screen was opened to add symptoms to an existing selection
        if (intent.getFlags()==2){
            // Unchecked casts of the serialized extras; a missing extra gives null.
            chosenSymptoms=(List)intent.getSerializableExtra("chooseList");
            symptomCats=(List)intent.getSerializableExtra("symptomcatbeanlist");

            setupTitleBar(true,"添加症状",null);
            queryResultText.setText("添加症状");
            attributesLayout.setVisibility(View.GONE);
            queryResultText.setVisibility(View.VISIBLE);

            // No category request is made in this mode; the list from the intent is shown
            // directly.
            showCategories();
        }else{
            setupTitleBar(true,"症状自查",null);
            // -1 when nothing has been saved yet.
            age=PreferenceStore.getInstance(appContext).getInt("symptom_age",-1);
            sex=PreferenceStore.getInstance(appContext).getInt("symptom_sex",-1);

            fetchAttributes();
            fetchCategories();
        }
    }

    @Override
    protected void loadData() {
        ageText.setOnClickListener(new SymptomLeftBgClickListener(this));
        sexText.setOnClickListener(new SymptomRightBgClickListener(this));
        queryResultText.setOnClickListener(new SymptomConfirmClickListener(this));

        catListView.setOnItemClickListener(new SymptomCatItemClickListener(this));
        symptomListView.setOnItemClickListener(new SymptomItemClickListener(this));
    }

    @Override
    protected void onRetry() {

    }

    // Keeps the items whose filter list does not contain the selected sex (parent "12") or the selected age
    List<AttributesBean.ItemsEntity> filterItems(List<AttributesBean.ItemsEntity> source){
        List<AttributesBean.ItemsEntity> result=new ArrayList<>();
        for (AttributesBean.ItemsEntity item :source){
            // filter_prop is a comma list compared as strings: with sex 1 and filter_prop "1,2",
            // an item under parent "12" is dropped, while with filter_prop "2" it is kept.
            String[] props=item.getFilter_prop().split(",");
            if (item.getParent_id().equals("12")) {
                if (!Arrays.asList(props).contains(String.valueOf(sex))) {
                    result.add(item);
                }
            }else{
                if (!Arrays.asList(props).contains(String.valueOf(age))){
                    result.add(item);
                }
            }
        }
        return result;
    }

    private void fetchAttributes() {
        Map<String,String> param=new HashMap<>();
        param.put("method","api.selfcheck.get_attributes");
        param.put("sign", CommonUtil.signParams(param));

        OkHttpUtils
                .get()
                .url("http://www.shop.example/index.php/api")
                .params(param)
                .build()
                .execute(new AttributesCallback(this));
    }

    private void fetchCategories() {
        Map<String,String> param=new HashMap<>();
        param.put("method","api.selfcheck.get_category");
        param.put("sign",CommonUtil.signParams(param));

        OkHttpUtils
                .get()
                .url("http://www.shop.example/index.php/api")
                .params(param)
                .build()
                .execute(new SymptomCatCallback(this));
    }

    void fetchSymptoms(String catId) {
        Map<String,String> param=new HashMap<>();
        param.put("method","api.selfcheck.get_list");
        param.put("cat_id",catId);
        // Sent only when both are chosen, joined by an underscore: sex 1 and age 3 give "1_3".
        if (sex!=-1&&age!=-1){
            param.put("property_id",sex+"_"+age);
        }
        param.put("sign",CommonUtil.signParams(param));

        OkHttpUtils
                .get()
                .url("http://www.shop.example/index.php/api")
                .params(param)
                .build()
                .execute(new SymptomListCallback(this));
    }

    /**
     * symptomCats must hold at least one category, since the first one is selected and fetched; an
     * empty list makes get(0) throw.
     */
    final void showCategories(){
        catAdapter=new SymptomCatAdapter(appContext,symptomCats);
        catAdapter.setSelectedPosition(0);
        catListView.setAdapter(catAdapter);

        selectedCat=symptomCats.get(0);

        fetchSymptoms(selectedCat.getCat_id());

    }

    /**
     * Compares every loaded symptom with every chosen one by id; a match flags both the symptom
     * and the selected category. Flags are only set, never cleared, here. catAdapter must already
     * exist, as showCategories creates it.
     */
    final void markChosenSymptoms(){
        for (SymptomBean symptom:symptoms) {
            for (SymptomBean chosenSymptom:chosenSymptoms){
                if (symptom.getSymptom_id().equals(chosenSymptom.getSymptom_id())){
                    symptom.setIs_choose(true);
                    selectedCat.setIs_choose(true);
                }
            }
        }

        catAdapter.notifyDataSetChanged();

        // A new adapter is made on each call, replacing the previous list.
        symptomAdapter=new SymptomChooseAdapter(appContext,symptoms);
        symptomListView.setAdapter(symptomAdapter);
    }

    void showPopup(View clicked,int contentBackground,List<AttributesBean.ItemsEntity> items){
        if (popupAgeAdapter==null){
            popupAgeAdapter=new SymptomAttributeAdapter(appContext,filterItems(items));
        }else{
            popupAgeAdapter.setItems(filterItems(items));
        }
        // Marks the current age and sex as selected in the popup list.
        popupAgeAdapter.setSelectedIds(age,sex);

        // The content background and width come from the first call only; later calls reuse the
        // window and just refresh its list.
        if (popupWindow==null){
            View contentView= LayoutInflater.from(appContext).inflate(R.layout.pop_age,null);
            contentView.setBackgroundResource(contentBackground);
            popupWindow=new PopupWindow(contentView,clicked.getWidth(),LinearLayout.LayoutParams.WRAP_CONTENT,true);

            ListView listView=(ListView)contentView.findViewById(R.id.lv_age);
            listView.setAdapter(popupAgeAdapter);

            listView.setOnItemClickListener(new AttributeItemClickListener(this));

            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // A color value of 0 is fully transparent.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }else{
            popupAgeAdapter.notifyDataSetChanged();
        }

        // Drops the popup below the clicked view, offset 10 pixels down.
        popupWindow.showAsDropDown(clicked,0,10);
    }

    /**
     * Builds the age and sex dialog on its first call and only shows it on later calls. ageItems
     * and sexItems must be loaded before that first call, because the adapters are built from them
     * then.
     */
    public void initAll() {
        if (attributesDialog == null) {
            View contentView = LayoutInflater.from(appContext).inflate(R.layout.dialog_symptom_sex_age, null);

            dialogAgeText = (TextView) contentView.findViewById(R.id.tv_age);
            dialogSexText = (TextView) contentView.findViewById(R.id.tv_sex);

            ListView ageListView = (ListView) contentView.findViewById(R.id.lv_age);
            ageAdapter = new SymptomAttributeAdapter(appContext, ageItems);
            ageListView.setAdapter(ageAdapter);

            ListView sexListView = (ListView) contentView.findViewById(R.id.lv_sex);
            sexAdapter = new SymptomAttributeAdapter(appContext, sexItems);
            sexListView.setAdapter(sexAdapter);

            ageListView.setOnItemClickListener(new SymptomAgeItemClickListener(this));
            sexListView.setOnItemClickListener(new SymptomSexItemClickListener(this));

            attributesDialog = new android.support.v7.app.AppCompatDialog(appContext, R.style.FullHeightDialog);
            // Touches outside the dialog do not cancel it.
            attributesDialog.setCanceledOnTouchOutside(false);

            Window dialogWindow = attributesDialog.getWindow();
            attributesDialog.setContentView(contentView);

            // Zero decor padding, full width and height, and top gravity together let the content
            // fill the window edge to edge.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.windowAnimations = R.style.MyDialogAnimation;
            layoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
            layoutParams.height = WindowManager.LayoutParams.FILL_PARENT;
            layoutParams.gravity = Gravity.TOP;

            dialogWindow.setAttributes(layoutParams);
        }

        attributesDialog.show();
    }
}
