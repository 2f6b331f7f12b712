/*
 * Routes taps on the personal page's grid by position. Cells 0 and 1 need login. Cell 0 opens the
 * certificate screen for a result. Cell 1 opens the exam library when the fragment has no email,
 * and the team centre otherwise. Cells 2 and 3 open the prize forward and scoreboard screens
 * without a login check.
 */
package com.lorsano.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorsano.activity.GMDieticianCertificateAitvity;
import com.lorsano.activity.GMExamLibraryActivity;
import com.lorsano.activity.GMTeamCentreActivity;
import com.lorsano.activity.PrizeForwardActivity;
import com.lorsano.activity.ScoreboardActivity;

class PersonalGridClickListener implements AdapterView.OnItemClickListener {
    final PersonalFragment fragment;

    PersonalGridClickListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions beyond 3 match no case and do nothing.
        switch (position) {
            case 0:
                // When checkLogin returns false, no screen is started here.
                if (fragment.checkLogin()) {
                    Intent intent = new Intent(fragment.getActivity(), GMDieticianCertificateAitvity.class);
                    intent.putExtra("dietitian", fragment.email);
                    fragment.startActivityForResult(intent, PersonalFragment.REQUEST_MEMBER_INFO);
                }
                break;
            case 1:
                if (fragment.checkLogin()) {
                    // A null or empty email counts as no email.
                    if (null == fragment.email || fragment.email.equals("")) {
                        Intent intent = new Intent(fragment.getActivity(), GMExamLibraryActivity.class);
                        fragment.startActivity(intent);
                    } else {
                        Intent intent = new Intent(fragment.getActivity(), GMTeamCentreActivity.class);
                        fragment.startActivity(intent.putExtra("dietitian", fragment.email));
                    }
                }
                break;
            case 2:
                Intent forwardIntent = new Intent(fragment.getActivity(), PrizeForwardActivity.class);
                // Started with the same REQUEST_MEMBER_INFO code as cell 0.
                fragment.startActivityForResult(forwardIntent, PersonalFragment.REQUEST_MEMBER_INFO);
                break;
            case 3:
                Intent intent = new Intent(fragment.getActivity(), ScoreboardActivity.class);
                fragment.startActivity(intent);
                break;
        }
    }
}
