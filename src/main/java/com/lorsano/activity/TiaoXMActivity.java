/*
 * Screen that inflates its own layout, binds its views through ButterKnife, and attaches click
 * listeners built from separate listener classes. Each listener is given this activity.
 */
package com.lorsano.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.R;
import com.lorsano.application.BasicActivity;

public class TiaoXMActivity extends BasicActivity {

    @Bind(R.id.btn_back)
    TextView btnBack;
    @Bind(R.id.torch_ll)
    LinearLayout torchLl;
    @Bind(R.id.tiaoxm_container)
    RelativeLayout tiaoxmContainer;
    @Bind(R.id.ll_container)
    RelativeLayout llContainer;
    @Bind(R.id.input_et)
    EditText inputEt;
    @Bind(R.id.select_module)
    TextView selectModule;
    @Bind(R.id.ll_container_qiehuan)
    LinearLayout llContainerQiehuan;
    @Bind(R.id.ll_sure_container)
    LinearLayout llSureContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.two_code_txm_activity);
        // Must come after setContentView and before bindListeners; otherwise the annotated fields
        // are still null when the listeners are set.
        ButterKnife.bind(this);
        bindListeners();
    }

    private void bindListeners(){
        btnBack.setOnClickListener(new TiaoXMCloseListener(this));
        torchLl.setOnClickListener(new TiaoXMCartOpenListener(this));

        // Both containers get their own listener objects, each given this activity.
        llSureContainer.setOnClickListener(new TiaoXMNoOpClickListener(this));
        llContainerQiehuan.setOnClickListener(new TiaoXMBackClickListener(this));
    }

}
