/*
 * Hosts three tabs (detail, evaluate and param), each a child fragment placed in
 * goods_fragment_container. setupTabs opens the detail tab and makes this fragment the click
 * listener of every child of the radio group. onClick maps each radio id to a tab index, and
 * selectTab switches to that tab. A switch looks the fragments up by tag, hides all known ones,
 * then adds the chosen one the first time or shows it later, so each tab is created once and keeps
 * its state while hidden.
 */
package com.lorsano.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.R;
import com.lorsano.application.BaseFragment;

public class GoodsDetailsFragment2 extends BaseFragment implements View.OnClickListener {
    public final static int TAB_DETAIL=0;
    public final static int TAB_EVALUATE=1;
    public final static int TAB_PARAM =2;

    private Fragment detailFragment;
    private Fragment evaluateFragment;
    private Fragment consultFragment;

    @Bind(R.id.progressbar)
    View progressBar;
    @Bind(R.id.radiogroup)
    RadioGroup mGroup;
    @Bind(R.id.radiaoGroup_container)
    LinearLayout mGroupContainer;
    /**
     * Lets hideProgress run its body only once; later calls do nothing.
     */
    private boolean progressHidden=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.vertical_fragment2, container, false);
        ButterKnife.bind(this, root);
        setupTabs();
        return root;
    }

    /**
     * 隐藏进度条
     */
    public void hideProgress(){
        if(!progressHidden){
            progressHidden = true;
            progressBar.setVisibility(View.GONE);
        }
    }

    private void setupTabs() {
        selectTab(TAB_DETAIL);
        // Listeners go on the group's children rather than the group, so only taps on those views
        // switch tabs.
        for(int k = 0;k < mGroup.getChildCount();k++){
            mGroup.getChildAt(k).setOnClickListener(this);
        }
    }

    public void selectTab(int tab) {
        showTab(tab);
    }

    private void showTab(int tabIndex) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Tag lookups recover fragments the child fragment manager already holds, e.g. after the
        // view is recreated, so a tab is not added twice under the same tag.
        if (detailFragment == null) detailFragment = getChildFragmentManager().findFragmentByTag("goods_tab_detail");
        if (evaluateFragment == null) evaluateFragment = getChildFragmentManager().findFragmentByTag("goods_tab_evaluate");
        if (consultFragment == null) consultFragment = getChildFragmentManager().findFragmentByTag("goods_tab_param");
        // Every existing tab is hidden in the same transaction before the chosen one is shown or
        // added, which leaves exactly one visible.
        hideAllTabs(ft);
        // An index other than the three constants reaches no commit, so the queued hides are
        // dropped and the visible tab stays as it was.
        switch (tabIndex) {
            case TAB_DETAIL:
                if (detailFragment == null) {
                    detailFragment = new GoodsDetailsFragment();
                    ft.add(R.id.goods_fragment_container, detailFragment, "goods_tab_detail");
                } else {
                    ft.show(detailFragment);
                }
                ft.commit();
                break;
            case TAB_EVALUATE:
                if (evaluateFragment == null) {
                    evaluateFragment = new GoodsEvaluateFragment();
                    ft.add(R.id.goods_fragment_container, evaluateFragment, "goods_tab_evaluate");
                } else {
                    ft.show(evaluateFragment);
                }
                ft.commit();
                break;
            case TAB_PARAM:
                if (consultFragment == null) {
                    consultFragment = new GoodsConsultFragment();
                    ft.add(R.id.goods_fragment_container, consultFragment, "goods_tab_param");
                } else {
                    ft.show(consultFragment);
                }
                ft.commit();
                break;

        }
    }

    private void hideAllTabs(FragmentTransaction ft) {
        if (detailFragment != null) {
            ft.hide(detailFragment);
        }
        if (evaluateFragment != null) {
            ft.hide(evaluateFragment);
        }
        if (consultFragment != null) {
            ft.hide(consultFragment);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids of any other children fall through without changing the tab.
        switch (v.getId()){
            case R.id.goods_radio_detail:
                selectTab(TAB_DETAIL);
                break;
            case R.id.goods_radio_evaluate:
                selectTab(TAB_EVALUATE);
                break;
            case R.id.goods_radio__param:
                selectTab(TAB_PARAM);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the three bound views after the fragment is destroyed.
        ButterKnife.unbind(this);
    }
}
