/*
 * Shrinks a TextView's text so it fits the view's width within its line limit. Once enable()
 * attaches the text and layout listeners, every text or layout change calls refitText. refitText
 * hands the view, a reused scratch TextPaint and the settings captured in the constructor to
 * fitTextToView. That method measures the transformed text and, if it overflows, uses
 * findFittingTextSize to binary-search for the largest pixel size between 0 and the original size,
 * then clamps the result to the minimum and applies it.
 */
package com.lanroto.connect4.common;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public final class AutoSizeTextHelper {

    private ArrayList<Object> mListeners;

    private TextPaint mTextPaint;
    /**
     * The TextView's text size in pixels, read once in the constructor.
     */
    public float mOriginalTextSize;
    public TextView mTextView;
    /**
     * True only while refitText is running fitTextToView.
     */
    private boolean mInLayout;

    /**
     * Floor for the fitted size: 8 scaled pixels, so 16px when scaledDensity is 2.0.
     */
    private float mMinTextSize;
    /**
     * 1 for single-line text; otherwise the view's line limit, or -1 below API 16, either of which
     * can disable fitting.
     */
    private int mMaxLines;
    private float mInitialTextSize;
    /**
     * Search stops once the size range is narrower than this many pixels.
     */
    private float mPrecision;

    /**
     * Set by enable().
     */
    public boolean mEnabled;
    /**
     * Neither listener is attached by the constructor; enable() adds them to the TextView.
     */
    public TextWatcher mTextWatcher = new TextChangeListener();
    public View.OnLayoutChangeListener mLayoutChangeListener = new LayoutChangeListener();

    /**
     * Refits on every text edit, so longer text shrinks right away.
     */
    final class TextChangeListener implements TextWatcher {

        @Override
        public final void onTextChanged(CharSequence text, int start, int before, int count) {
            refitText();
        }

        @Override
        public final void beforeTextChanged(CharSequence text, int start, int count, int after) {}

        @Override
        public final void afterTextChanged(Editable editable) {}
    }

    /**
     * Refits after any layout change, including the first layout when the width becomes known.
     */
    final class LayoutChangeListener implements View.OnLayoutChangeListener {

        @Override
        public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            refitText();
        }
    }

    public AutoSizeTextHelper(TextView textView) {
        // scaledDensity includes the user's font scale, so the minimum size follows it.
        float scaledDensity = textView.getContext().getResources().getDisplayMetrics().scaledDensity;

        this.mTextView = textView;
        this.mTextPaint = new TextPaint();

        final float textSize = textView.getTextSize();
        // mOriginalTextSize starts at 0, so this takes the view's size unless that size is also 0.
        if (this.mOriginalTextSize != textSize) {
            this.mOriginalTextSize = textSize;
        }
        TransformationMethod method = textView.getTransformationMethod();
        // A single-line transformation forces a limit of 1 whatever the view's max lines say.
        if (method != null && method instanceof SingleLineTransformationMethod) {
            this.mMaxLines = 1;
        } else if (Build.VERSION.SDK_INT >= 16) {
            this.mMaxLines = textView.getMaxLines();
        } else {
            this.mMaxLines = -1;
        }
        this.mMinTextSize = scaledDensity * 8.0f;
        this.mInitialTextSize = this.mOriginalTextSize;
        this.mPrecision = 0.5f;
    }

    private static void fitTextToView(TextView textView, TextPaint mTextPaint, float minSize, float initialSize, int maxLines, float precision) {
        // A limit of 0 or less, or Integer.MAX_VALUE for unlimited lines, leaves the text size
        // untouched.
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE) {
            return;
        }

        // Width available to text, excluding padding. It is 0 before the first layout, so nothing
        // happens until the layout listener calls again.
        int targetWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();

        if (targetWidth <= 0) {
            return;
        }

        CharSequence text = textView.getText();
        TransformationMethod method = textView.getTransformationMethod();
        if (method != null) {
            // Measures the text as it will be displayed, after transformations such as single-line
            // or caps.
            text = method.getTransformation(text, textView);
        }

        final Context context = textView.getContext();
        // Falls back to system resources when the view has no context.
        final Resources res = null == context ? Resources.getSystem() : context.getResources();

        DisplayMetrics metrics = res.getDisplayMetrics();

        // Copies the view's paint so typeface and style match, then measures at the initial size.
        mTextPaint.set(textView.getPaint());
        mTextPaint.setTextSize(initialSize);

        float size = initialSize;

        // Single-line text is judged by measured width; multi-line text is laid out at the target
        // width and judged by line count. The search range is 0 to initialSize, so text only
        // shrinks from the initial size.
        if (maxLines == 1 && mTextPaint.measureText(text, 0, text.length()) > targetWidth) {
            size = findFittingTextSize(text, mTextPaint, targetWidth, maxLines, 0, initialSize, precision, metrics);
        } else {
            // COMPLEX_UNIT_PX returns the value unchanged, so this is the size in pixels.
            mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, size, metrics));
            if (new StaticLayout(text, mTextPaint, targetWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, true).getLineCount() > maxLines) {
                size = findFittingTextSize(text, mTextPaint, targetWidth, maxLines, 0, initialSize, precision, metrics);
            }
        }

        // Even at the minimum the text may still overflow; it is not shrunk further.
        if (size < minSize) {
            size = minSize;
        }

        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so size is applied in pixels.
        textView.setTextSize(0, size);
    }

    // Binary search between min and max for the largest size that fits the line limit.
    private static float findFittingTextSize(CharSequence source, TextPaint paint, float maxHeight, int maxLines, float min, float max, float precision, DisplayMetrics metrics) {
        // maxHeight carries the available width from fitTextToView. size is the lower bound and
        // maximumSize the upper. Example: from 0 to 40 the first try is 20; if it fits with lines
        // narrower than the width, the range becomes 20 to 40 and the next try is 30.
        float size = min;
        float maximumSize = max;

        while (true) {
            float mid = (size + maximumSize) / 2.0f;
            StaticLayout layout = null;
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mid, metrics));

            int lineCount;
            // With one line no layout is built; fit is decided only by measured width below.
            if (maxLines == 1) {
                lineCount = 1;
            } else {
                layout = new StaticLayout(source, paint, (int) maxHeight, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
                lineCount = layout.getLineCount();
            }

            if (lineCount <= maxLines) {
                // Fewer lines than allowed means the text can grow, so the lower bound rises
                // without a precision check.
                if (lineCount < maxLines) {
                    size = mid;
                    continue;
                }
                // Widest line at this size, compared against the available width.
                float maxLineWidth = 0.0f;
                if (maxLines == 1) {
                    maxLineWidth = paint.measureText(source, 0, source.length());
                } else {
                    for (int i = 0; i < lineCount; i++) {
                        if (layout.getLineWidth(i) > maxLineWidth) {
                            maxLineWidth = layout.getLineWidth(i);
                        }
                    }
                }

                // Range narrower than precision: returns the lower bound, e.g. range 12.0 to 12.4
                // with precision 0.5 returns 12.0.
                if (maximumSize - size < precision) {
                    return size;
                }

                // Too wide lowers the upper bound, too narrow raises the lower bound, and an exact
                // match returns mid at once.
                if (maxLineWidth > maxHeight) {
                    maximumSize = mid;
                } else if (maxLineWidth < maxHeight) {
                    size = mid;
                } else {
                    return mid;
                }
            } else {
                if (maximumSize - size < precision) {
                    return size;
                }
                // Too many lines: the upper bound falls to mid.
                maximumSize = mid;
            }
        }
    }

    /**
     * Attaches both listeners to the TextView and fits the text once.
     */
    public final void enable() {
        // Both listeners call refitText, so the text is refitted whenever either fires.
        mEnabled = true;
        mTextView.addTextChangedListener(mTextWatcher);
        mTextView.addOnLayoutChangeListener(mLayoutChangeListener);
        refitText();
    }

    /**
     * The local variable shadows the field. The field, the size captured at construction, is what
     * gets passed as the starting size, so each refit searches from the original size and text can
     * grow back. The local is only used to detect a change.
     */
    public final void refitText() {
        float mInitialTextSize = this.mTextView.getTextSize();
        this.mInLayout = true;
        fitTextToView(this.mTextView, this.mTextPaint, this.mMinTextSize, this.mInitialTextSize, this.mMaxLines, this.mPrecision);
        this.mInLayout = false;
        // Listeners are only notified when fitting actually changed the size.
        if (this.mTextView.getTextSize() != mInitialTextSize) {
            notifyListeners();
        }
    }

    private void notifyListeners() {
        if (this.mListeners == null) {
            return;
        }

        // listeners are iterated without being notified
        for (Object mListener : this.mListeners) {}
    }
}
