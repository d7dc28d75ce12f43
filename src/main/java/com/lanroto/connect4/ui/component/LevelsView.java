/*
 * Shows the selectable difficulty levels in a list and reports the picked one to a listener. After
 * inflation the list is bound and given a LevelAdapter. A click turns the row position into a
 * Difficulty through LevelAdapter.getLevel.
 */
package com.lanroto.connect4.ui.component;

import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.lanroto.connect4.R;
import com.lanroto.connect4.model.Difficulty;
import com.lanroto.connect4.ui.adapter.LevelAdapter;

/**
 * List of levels, {@link Difficulty}
 */
public class LevelsView extends PercentRelativeLayout {

    public interface LevelListener {
        void onLevelSelected(Difficulty level);
    }

    @BindView(R.id.levels_list)
    ListView mListView;

    private LevelAdapter adapter;
    private LevelListener listener;

    public void setLevelListener(LevelListener listener) {
        this.listener = listener;
    }

    public LevelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        adapter = new LevelAdapter(getContext());
        mListView.setAdapter(adapter);
    }

    @OnItemClick(R.id.levels_list)
    void onLevelItemClick(int i) {
        if (listener != null) {
            Difficulty level = LevelAdapter.getLevel(i);
            listener.onLevelSelected(level);
        }
    }

}
