/*
 * Text field limited to 15 characters that accepts only letters and digits. SpaceFilter drops any
 * insertion that contains another character, or one of the explicitly listed ones, before
 * LengthFilter trims the result to 15. The field is set to a single line only when it is built in
 * code with the context-only constructor.
 */
package com.brabenia.ecg.view.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText15 extends AppCompatEditText {
    public MyEditText15(Context context) {
        super(context);
        InputFilter[] filters = {new SpaceFilter(), new InputFilter.LengthFilter(15)};
        this.setFilters(filters);
        this.setMaxLines(1);
    }

    public MyEditText15(Context context, AttributeSet attrs) {
        super(context, attrs);
        InputFilter[] filters = {new SpaceFilter(), new InputFilter.LengthFilter(15)};
        this.setFilters(filters);
    }

    public MyEditText15(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        InputFilter[] filters = {new SpaceFilter(), new InputFilter.LengthFilter(15)};
        this.setFilters(filters);
    }



    public class SpaceFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start,
                                   int end, Spanned dest, int dstart, int dend) {
            // A single bad character in the inserted range rejects all of it by returning an empty
            // replacement; null keeps the input.
            for (int i = start; i < end; i++) {
                if (!Character.isLetterOrDigit(source.charAt(i)) || Character.toString(source.charAt(i)).equals("_")|| Character.toString(source.charAt(i)).equals("-")||Character.toString(source.charAt(i)).equals("ˉ")) {
                    return "";
                }
            }
            if (source.equals("-")){
                return "";
            }
            if (source.equals(" "))
                return "";
            return null;
        }
    }

}
