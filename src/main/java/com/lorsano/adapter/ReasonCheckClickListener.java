/*
 * Handles a click on a reason row's checkbox. It flips the is_choose flag of the reason at its
 * position in the owner's list, then calls the owner's listener, if any. The list itself is not
 * redrawn here.
 */
package com.lorsano.adapter;

import android.view.View;

class ReasonCheckClickListener implements View.OnClickListener {
    final SymptomReasonAdapter owner;
    final int position;

    ReasonCheckClickListener(SymptomReasonAdapter owner, int position) {
        this.owner = owner;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        owner.reasons.get(position).setIs_choose(!owner.reasons.get(position).is_choose());
        if (owner.listener != null) {
            owner.listener.onReasonChanged();
        }
    }
}
