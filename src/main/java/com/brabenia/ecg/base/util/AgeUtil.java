/*
 * Turns a birth date of the form year-month-day, optionally followed by a space and more text,
 * into an age measured from today in years, months and days. It subtracts field by field and
 * borrows as in written subtraction, and each nonzero part is followed by its string resource.
 */
package com.brabenia.ecg.base.util;

import android.text.TextUtils;

import com.brabenia.ecg.MyApplication;
import com.brabenia.ecg.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class AgeUtil {
    public static String getAgeDetail(String birth) {
        if (TextUtils.isEmpty(birth)) {
            return "";
        }
        int end = birth.indexOf(" ");
        String dob = "";
        if (end != -1) {
            dob = birth.substring(0, end);
        } else {
            dob = birth;
        }
        // Fewer than three parts throw ArrayIndexOutOfBoundsException, and non-numeric parts throw
        // NumberFormatException.
        String[] birthdays = dob.split("-");
        Calendar birthDay = new GregorianCalendar(Integer.valueOf(birthdays[0]),
                Integer.valueOf(birthdays[1]) - 1,
                Integer.valueOf(birthdays[2]));
        Calendar cal = Calendar.getInstance();
        int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH) - birthDay.get(Calendar.DAY_OF_MONTH);
        int monthOfYear = cal.get(Calendar.MONTH) + 1 - (birthDay.get(Calendar.MONTH) + 1);
        int year = cal.get(Calendar.YEAR) - birthDay.get(Calendar.YEAR);
        //按照减法原理，先day相减，不够向month借；然后month相减，不够向year借；最后year相减。
        if (dayOfMonth < 0) {
            monthOfYear--;
            cal.add(Calendar.MONTH, -1);//得到上一个月，用来得到上个月的天数。
            // The borrow uses the length of the month before the current one. With birth day 20
            // and today's day 5 the difference is -15, and adding 30 for a 30-day month gives 15
            // days.
            dayOfMonth = dayOfMonth + cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        if (monthOfYear < 0) {
            // For values from -12 to -1 this adds 12, so -3 becomes 9, and one year is borrowed to
            // cover it.
            monthOfYear = (monthOfYear + 12) % 12;
            year--;
        }
        StringBuffer age = new StringBuffer();
        if (year > 0) {
            age.append(year + MyApplication.getInstance().getString(R.string.sui));
        }
        if (monthOfYear > 0) {
            age.append(monthOfYear + MyApplication.getInstance().getString(R.string.months));
        }
        if (dayOfMonth > 0) {
            age.append(dayOfMonth + MyApplication.getInstance().getString(R.string.tian));
        }
        if (year == 0 && monthOfYear == 0 && dayOfMonth == 0) {
            age.append(MyApplication.getInstance().getString(R.string.jinrichusheng));
        }
        return String.valueOf(age);
    }
}
