// Stand-in for blankj utilcode 1.x SpannableStringUtils: builds styled text piece by piece.
package com.blankj.utilcode.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public final class SpannableStringUtils {
    private SpannableStringUtils() {}

    /** Styles set after an append apply to that appended piece. */
    public static class Builder {
        private final SpannableStringBuilder sb = new SpannableStringBuilder();
        private int start, end;

        public Builder append(CharSequence text) {
            start = sb.length();
            sb.append(text == null ? "" : text);
            end = sb.length();
            return this;
        }

        public Builder setForegroundColor(int color) {
            sb.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        /** Text size in px, or in dp when isDp. */
        public Builder setFontSize(int size, boolean isDp) {
            sb.setSpan(new AbsoluteSizeSpan(size, isDp), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpannableStringBuilder create() {
            return sb;
        }
    }
}
