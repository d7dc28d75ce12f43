/*
 * Inflated panel that fills its multi_modes_list ListView from a MultiModeAdapter and turns each
 * row click into a GameMode for the registered listener. The adapter's static getMode maps a
 * clicked position to its mode, so the list's row order and getMode have to agree.
 */
package com.lanroto.connect4.ui.component;

import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanroto.connect4.R;
import com.lanroto.connect4.model.GameMode;
import com.lanroto.connect4.ui.adapter.MultiModeAdapter;

/**
 * List of the two-player modes, {@link GameMode}
 */
public class MultiModesView extends PercentRelativeLayout {

    public interface MultiModeListener {
        void onMultiModeSelected(GameMode gameMode);
    }

    /**
     * Holds at most one listener; each setMultiModeListener call replaces the previous one, and
     * null is accepted.
     */
    private MultiModeListener listener;

    public MultiModesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMultiModeListener(MultiModeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ListView listView = (ListView) findViewById(R.id.multi_modes_list);
        // A new adapter is created on each inflation, built with this view's context.
        listView.setAdapter(new MultiModeAdapter(getContext()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are ignored while no listener is set.
                if (listener != null) {
                    // The row position, not the item id, selects the mode.
                    listener.onMultiModeSelected(MultiModeAdapter.getMode(position));
                }
            }
        });
    }
}
