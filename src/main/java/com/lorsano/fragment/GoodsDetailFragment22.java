/*
 * Tab host for a product page: a radio group switches a shared container between a details, an
 * evaluation and a consult child fragment. Each child is created the first time its tab is picked,
 * and afterwards it is only hidden and shown, so its state survives tab switches. Children are
 * also looked up by tag, so fragments restored by the child fragment manager are reused instead of
 * added twice.
 */
package com.lorsano.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.R;
import com.lorsano.application.BaseFragment;

public class GoodsDetailFragment22 extends BaseFragment implements View.OnClickListener {
    /**
     * Tab positions accepted by selectTab and matched in showTab; radio button clicks map onto
     * them.
     */
    public static final int TAB_DETAIL = 0;
    public static final int TAB_EVALUATE = 1;
    public static final int TAB_PARAM = 2;
    private boolean initialized = false;
    @Bind(R.id.radiogroup)
    RadioGroup mGroup;
    @Bind(R.id.progressbar)
    View progressBar;
    @Bind(R.id.radiaoGroup_container)
    LinearLayout mGroupContainer;

    private Fragment detailFragment, evaluateFragment, consultFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vertical_fragment2, container, false);
        ButterKnife.bind(this, view);
        hideProgress();
        initTabs();
        return view;
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private void initTabs() {
        // Opens the details tab before any click listener exists, so the first tab is visible as
        // soon as the view is created.
        selectTab(0);
        // Every direct child of the radio group gets this fragment as its click listener; onClick
        // then maps the child's id to a tab.
        for (int i = 0; i < mGroup.getChildCount(); i++) {
            mGroup.getChildAt(i).setOnClickListener(this);
        }
    }

    public void selectTab(int position) {
        showTab(position);
    }

    private void showTab(int position) {
        android.support.v4.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The cached fields are null after the host is recreated, while the manager may still hold
        // the restored fragments, so each one is recovered by the tag it was added with.
        if (detailFragment == null) {
            detailFragment = getChildFragmentManager().findFragmentByTag("goods_tab_detail");
        }
        if (evaluateFragment == null) {
            evaluateFragment = getChildFragmentManager().findFragmentByTag("goods_tab_evaluate");
        }
        if (consultFragment == null) {
            consultFragment = getChildFragmentManager().findFragmentByTag("goods_tab_param");
        }
        // Every existing child is hidden first, then only the chosen one is added or shown, so at
        // most one tab is visible. For example, picking TAB_EVALUATE the first time hides the
        // details fragment and adds a new GoodsEvaluateFragment tagged goods_tab_evaluate.
        hideAllFragments(transaction);

        switch (position) {
            case TAB_DETAIL:
                if (detailFragment == null) {
                    detailFragment = new GoodsDetailsFragment();
                    transaction.add(R.id.goods_fragment_container, detailFragment, "goods_tab_detail");
                } else {
                    transaction.show(detailFragment);
                }
                transaction.commit();
                break;
            case TAB_EVALUATE:
                if (evaluateFragment == null) {
                    evaluateFragment = new GoodsEvaluateFragment();
                    transaction.add(R.id.goods_fragment_container, evaluateFragment, "goods_tab_evaluate");
                } else {
                    transaction.show(evaluateFragment);
                }
                transaction.commit();
                break;
            case TAB_PARAM:
                // The TAB_PARAM slot holds GoodsConsultFragment under the tag goods_tab_param.
                if (consultFragment == null) {
                    consultFragment = new GoodsConsultFragment();
                    transaction.add(R.id.goods_fragment_container, consultFragment, "goods_tab_param");
                } else {
                    transaction.show(consultFragment);
                }
                transaction.commit();
                break;
            // An unknown position commits nothing, so the staged hides are dropped and the current
            // tab stays visible.
            default:
                break;
        }
    }

    private void hideAllFragments(android.support.v4.app.FragmentTransaction transaction) {
        if (detailFragment != null) {
            transaction.hide(detailFragment);
        }
        if (evaluateFragment != null) {
            transaction.hide(evaluateFragment);
        }
        if (consultFragment != null) {
            transaction.hide(consultFragment);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
        ButterKnife.unbind(this);
    }
}
