/*
 * Holds a phone-number regex check and two formatters that turn second counts into clock text with
 * Locale.US digits.
 */
package com.brabenia.ecg.base.util;

import java.util.Locale;

public class ValidateUtil {

    /** A mainland mobile number: 11 digits, 1 then 3-9. */
    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** Seconds as HH:mm:ss, e.g. the time an upload has taken. */
    public static String timeConversion(int seconds) {
        // Hours are not capped: 90061 seconds gives 25:01:01.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Seconds as mm:ss, e.g. what is left of the 5-minute test. */
    public static String timeConversionMinSec(int seconds) {
        // Minutes are not capped either: 3725 seconds gives 62:05.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
