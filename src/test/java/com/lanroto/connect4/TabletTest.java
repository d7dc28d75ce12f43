/*
 * Runs the app under a tablet screen configuration (800dp smallest width) through Robolectric. The
 * launcher activity is only checked for which activity it asks to start, and the tablet home is
 * then built from that same intent and shown with the tablet menu fragment. A level-2 game against
 * the computer is started there, one human tap is answered by the computer, and the game is played
 * out. The checks cover the winner bar, the vertical star layout, the level label and its size,
 * and that the score text colour differs from the bar's colour.
 */
package com.lanroto.connect4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanroto.connect4.game.Game;
import com.lanroto.connect4.ui.activity.HomeTabletActivity;
import com.lanroto.connect4.ui.activity.MainActivity;
import com.lanroto.connect4.ui.fragment.menu.MenuTabletFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w800dp-h1280dp")
public class TabletTest {

    @Test
    public void aTabletPlaysTheComputerOnItsOwnScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric does not launch the next activity by itself, so the test reads the recorded
        // intent from the shadow and builds HomeTabletActivity with it below.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeTabletActivity.class.getName(), next.getComponent().getClassName());
        HomeTabletActivity home = Robolectric.buildActivity(HomeTabletActivity.class, next).setup().get();
        Screens.idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_menu_fragment) instanceof MenuTabletFragment);

        Game game = SingleGameTest.gameOf(Screens.startLevel(home, 2));
        assertEquals(View.VISIBLE, home.findViewById(R.id.game_winner_bar).getVisibility());
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) home.findViewById(R.id.game_stars)).getOrientation());
        TextView level = home.findViewById(R.id.game_level);
        assertEquals("Hard", level.getText().toString());
        // the name fits its width at its own size
        assertEquals(28 * home.getResources().getDisplayMetrics().scaledDensity, level.getTextSize(), 0.5f);
        Screens.tapColumn(home.findViewById(R.id.board_holes), 3);
        // Two recorded moves means the human's piece in column 3 and the computer's reply are both
        // in.
        Screens.waitUntil(() -> game.moves.size() == 2);
        assertEquals('1', game.board.grid[5][3]);

        // at the round's end the scores stay readable on the winner bar
        SingleGameTest.playToTheEnd(game, home.findViewById(R.id.board_holes));
        // The cast assumes the winner bar's background is a plain ColorDrawable; any other
        // drawable would throw ClassCastException here.
        int bar = ((ColorDrawable) home.findViewById(R.id.game_winner_bar).getBackground()).getColor();
        assertNotEquals(bar, ((TextView) home.findViewById(R.id.players_player1_score)).getCurrentTextColor());
    }
}
