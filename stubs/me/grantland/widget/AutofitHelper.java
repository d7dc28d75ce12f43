/*
 * Stand-in for the Autofit library's helper: it refits the text size of its view, on every text
 * and layout change, to the largest size up to the original one at which the text fits the view's
 * width on one line, and tells its listeners each new size.
 */
package me.grantland.widget;

import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class AutofitHelper {

    public interface OnTextSizeChangeListener {
        void a(float textSize);
    }

    private final TextView view;
    private final float maxTextSize;
    private float fittedSize;
    private final List<OnTextSizeChangeListener> listeners = new ArrayList<>();

    AutofitHelper(TextView view) {
        this.view = view;
        maxTextSize = view.getTextSize();
        fittedSize = maxTextSize;
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refit();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                refit();
            }
        });
    }

    /** addOnTextSizeChangeListener */
    public AutofitHelper a(OnTextSizeChangeListener listener) {
        listeners.add(listener);
        return this;
    }

    private void refit() {
        int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        if (width <= 0) {
            return;
        }
        TextPaint paint = new TextPaint(view.getPaint());
        String text = view.getText().toString();
        float size = maxTextSize;
        paint.setTextSize(size);
        while (size > 1 && paint.measureText(text) > width) {
            size -= 1;
            paint.setTextSize(size);
        }
        if (size != fittedSize) {
            fittedSize = size;
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            for (OnTextSizeChangeListener listener : listeners) {
                listener.a(size);
            }
        }
    }
}
