/*
 * Text field of up to 50 characters that allows letters, digits, underscores and hyphens.
 * AddressFilter rejects an entire insertion if any character falls outside that set, so spaces and
 * punctuation cannot be typed or pasted. LengthFilter then caps the total at 50. Only the
 * constructor without attributes limits the field to one line.
 */
package com.brabenia.ecg.view.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditTextAddress extends AppCompatEditText {
    public MyEditTextAddress(Context context) {
        super(context);
        InputFilter[] filters = {new AddressFilter(), new InputFilter.LengthFilter(50)};
        this.setFilters(filters);
        this.setMaxLines(1);
    }

    public MyEditTextAddress(Context context, AttributeSet attrs) {
        super(context, attrs);
        InputFilter[] filters = {new AddressFilter(), new InputFilter.LengthFilter(50)};
        this.setFilters(filters);
    }

    public MyEditTextAddress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        InputFilter[] filters = {new AddressFilter(), new InputFilter.LengthFilter(50)};
        this.setFilters(filters);
    }


    public class AddressFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start,
                                   int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                Character charSource = source.charAt(i);
                // For example, typing "a-b_1" is kept, while "a b" is discarded as a whole because
                // of the space.
                if (!Character.isLetterOrDigit(charSource) && charSource != '_' && charSource != '-') {
                    return "";
                }
            }
            if (source.equals(" "))
                return "";
            return null;
        }
    }

}
