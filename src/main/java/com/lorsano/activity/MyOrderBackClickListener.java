/*
 * Click handler that leaves the order list for MainActivity, tagging the Intent with flag
 * "MyOrderActivity", then finishes the order screen so it is removed from the back stack.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;

class MyOrderBackClickListener implements View.OnClickListener {

    final MyOrderActivity activity;

    MyOrderBackClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.appContext, MainActivity.class);
        intent.putExtra("flag", "MyOrderActivity");
        activity.startActivity(intent);
        activity.finish();
    }
}
