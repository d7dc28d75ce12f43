/*
 * Phone variant of the menu: it gives the options container a HaloDrawable background and reports
 * the reveal area as a square as wide as the container, centred vertically inside it.
 */
package com.lanroto.connect4.ui.fragment.menu;

import android.os.Bundle;

import com.lanroto.connect4.ui.drawable.HaloDrawable;

public class MenuFragment extends AbsMenuFragment {

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mOptionsContainer.setBackgroundDrawable(new HaloDrawable());
        mOptionsContainer.invalidate();
    }

    @Override
    public final float getRevealY() {
        int width  = mOptionsContainer.getWidth();
        int height = mOptionsContainer.getHeight();
        // Offset by half the difference between height and width, using integer division; for
        // example, top 100, width 600 and height 800 give 100 + 100 = 200, while a container wider
        // than it is tall gives a negative offset.
        return mOptionsContainer.getTop() + (height - width) / 2;
    }

    @Override
    public final int getRevealSize() {
        return mOptionsContainer.getWidth();
    }
}
