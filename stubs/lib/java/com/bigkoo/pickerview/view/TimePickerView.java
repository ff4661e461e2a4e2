// Stands in for Android-PickerView's TimePickerView (com.bigkoo.pickerview, not served): a dialog
// with a wheel for each field that the type shows, starting at now; OK hands the picked time to
// the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final AlertDialog dialog;

    public TimePickerView(Context context, boolean[] type, OnTimeSelectListener listener) {
        final Calendar calendar = Calendar.getInstance();
        final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            int field = FIELDS[i];
            if (field == Calendar.YEAR) {
                picker.setMinValue(1900);
                picker.setMaxValue(2100);
            } else if (field == Calendar.DAY_OF_MONTH) {
                // The day wheel always runs from 1 to 31 and OK clamps the pick, whereas the
                // library's day wheel follows the chosen month's length.
                picker.setMinValue(1);
                picker.setMaxValue(31);
            } else {
                picker.setMinValue(0);
                picker.setMaxValue(calendar.getMaximum(field));
            }
            picker.setValue(calendar.get(field));
            if (field == Calendar.MONTH) {
                picker.setFormatter(value -> String.valueOf(value + 1));
            }
            pickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        dialog = new AlertDialog.Builder(context)
                .setView(wheels)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.set(Calendar.MILLISECOND, 0);
                    for (int i = 0; i < FIELDS.length; i++) {
                        if (pickers[i] == null) {
                            continue;
                        }
                        if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                            // a day past the month's end is its last day
                            picked.set(Calendar.DAY_OF_MONTH, 1);
                            picked.set(Calendar.DAY_OF_MONTH, Math.min(pickers[i].getValue(),
                                    picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
                        } else {
                            picked.set(FIELDS[i], pickers[i].getValue());
                        }
                    }
                    listener.onTimeSelect(picked.getTime(), wheels);
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
