/*
 * Stores the date picked in the birthday dialog on the activity as year-month-day text. It passes
 * the date to updateBirthday only when it is not later than today.
 */
package com.lorsano.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import com.lorsano.util.ToastUtil;

import java.util.Calendar;

class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
  final MyInformationActivity activity;

  BirthdayDateSetListener(MyInformationActivity myInformationActivity) {
    activity = myInformationActivity;
  }

  @Override
  public void onDateSet(DatePicker view, int year, int month, int day) {
    Calendar calendar = Calendar.getInstance();
    // The picker month is zero-based, so 1990, 2, 5 is stored as 1990-3-5. This field is set even
    // when the date is rejected.
    activity.birthday = year + "-" + (month + 1) + "-" + day;
    int thisYear = calendar.get(Calendar.YEAR);
    int thisMonth = calendar.get(Calendar.MONTH);
    // the chosen date must not lie after today
    if (year < thisYear || (year == thisYear && (month < thisMonth
        || (month == thisMonth && day <= calendar.get(Calendar.DAY_OF_MONTH))))) {
      activity.updateBirthday(activity.birthday);
    } else {
      ToastUtil.showToast(activity.appContext, "日期不能超过今天", Toast.LENGTH_SHORT);
    }
  }
}
