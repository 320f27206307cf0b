package com.wellatro.ydknight.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Money input: at most integerDigits digits before the point and decimalDigits after it. An edit
 * that would break this is refused as a whole.
 */
public class InputFilterDecimal implements InputFilter {

    private final Pattern mPattern;

    public InputFilterDecimal(int integerDigits, int decimalDigits) {
        mPattern = Pattern.compile("\\d{0," + integerDigits + "}(\\.\\d{0," + decimalDigits + "})?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // null keeps the edit, "" drops the inserted text.
        return mPattern.matcher(result).matches() ? null : "";
    }
}
