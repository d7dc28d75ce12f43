/*
 * Tablet variant of the menu: it gives the options container a RingDrawable background and takes
 * the reveal area from the reveal layout's position and height instead of the container's width.
 */
package com.lanroto.connect4.ui.fragment.menu;

import android.os.Bundle;

import com.lanroto.connect4.R;
import com.lanroto.connect4.ui.drawable.RingDrawable;

public class MenuTabletFragment extends AbsMenuFragment {

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getView().findViewById(R.id.menu_options_container)
                .setBackgroundDrawable(new RingDrawable());
    }

    @Override
    public final float getRevealY() {
        // Adds the two getY values, each measured from that view's own parent and including its
        // translation.
        return mRevealLayout.getY() + mOptionsContainer.getY();
    }

    @Override
    public final int getRevealSize() {
        return mRevealLayout.getHeight();
    }
}
