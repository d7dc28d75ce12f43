/*
 * Plays a two-player game on one phone through the home menu under Robolectric. Checking the
 * two-player toggle swaps the level list for the multiplayer modes, and the "Same phone" row opens
 * a PlayerColorFragment game. Taps alternate between columns 0 and 1 until player 1 completes four
 * in column 0. The test then checks the turn chips, the winner text, the score and the highlight
 * rings. Finally it confirms a retry, which empties the board, and a back press, which removes the
 * game and shows the menu again.
 */
package com.lanroto.connect4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanroto.connect4.game.Game;
import com.lanroto.connect4.ui.activity.HomePhoneActivity;
import com.lanroto.connect4.ui.component.BoardHolesView;
import com.lanroto.connect4.ui.fragment.game.AbsGameFragment;
import com.lanroto.connect4.ui.fragment.game.modes.local.PlayerColorFragment;
import com.lanroto.connect4.ui.widget.CheckableImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TwoPlayersTest {

    @Test
    public void twoPlayersOnOnePhone() throws Exception {
        HomePhoneActivity home = Screens.home(HomePhoneActivity.class).get();
        CheckableImageView one = home.findViewById(R.id.menu_players_one);
        CheckableImageView two = home.findViewById(R.id.menu_players_two);
        View levels = home.findViewById(R.id.menu_levels);
        View modes = home.findViewById(R.id.menu_multi_modes);

        two.performClick();
        Screens.idleFor(1000);
        assertTrue(two.isChecked());
        assertFalse(one.isChecked());
        // INVISIBLE rather than GONE: the level list keeps its space while the modes list is shown
        // over it.
        assertEquals(View.INVISIBLE, levels.getVisibility());
        assertEquals(View.VISIBLE, modes.getVisibility());
        two.performClick(); // already checked: nothing
        // The second click must not uncheck the toggle, so the modes stay visible after the same
        // wait.
        Screens.idleFor(1000);
        assertEquals(View.VISIBLE, modes.getVisibility());

        ListView modeList = home.findViewById(R.id.multi_modes_list);
        // Index 1 is the second row of the modes list, which must be the same-phone mode.
        View sameRow = Screens.row(modeList, 1);
        assertEquals("Same phone", ((TextView) sameRow.findViewById(R.id.multi_mode_name)).getText().toString());
        Screens.tapRow(modeList, 1);
        Screens.idleFor(2000);
        // The game screen is looked up in the activity's root content container, not in the menu's
        // fragment slot.
        AbsGameFragment fragment = (AbsGameFragment) home.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(fragment instanceof PlayerColorFragment);
        Game game = SingleGameTest.gameOf(fragment);
        BoardHolesView holes = home.findViewById(R.id.board_holes);
        View chip1 = home.findViewById(R.id.players_player1_chip);
        View chip2 = home.findViewById(R.id.players_player2_chip);

        // Six alternating taps leave three of player 1's pieces in column 0 and three of player
        // 2's in column 1. The move is then player 1's again, which is why chip 1 is fully opaque
        // and chip 2 is dimmed.
        for (int column : new int[]{0, 1, 0, 1, 0, 1}) {
            Screens.tapColumn(holes, column);
        }
        assertEquals(1f, chip1.getAlpha(), 0.01);
        assertTrue(chip2.getAlpha() < 1f);
        // This fourth piece in column 0 makes a vertical four for player 1 and ends the round.
        Screens.tapColumn(holes, 0);
        Screens.idleFor(1500);
        assertEquals('2', game.board.grid[5][1]);
        assertEquals("Player 1 won", ((TextView) home.findViewById(R.id.game_winner_name)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.players_player1_score)).getText().toString());
        // The board's siblings are counted if they have been laid out (width above zero) and have
        // a bitmap background. Exactly four are expected, one per winning piece.
        ViewGroup screen = (ViewGroup) home.findViewById(R.id.board_view).getParent();
        int rings = 0;
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i).getWidth() > 0 && screen.getChildAt(i).getBackground() instanceof android.graphics.drawable.BitmapDrawable) rings++;
        }
        assertEquals(4, rings);

        home.findViewById(R.id.game_retry).performClick();
        // Retry asks for confirmation first; the positive button accepts it.
        Screens.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Screens.idleFor(1000);
        // After the confirmed retry the same Game object is reused with an empty board.
        assertEquals(0, game.board.moveCount);
        Screens.tapColumn(holes, 4);
        // The assertion expects the rematch's first piece to carry '2', not '1'.
        assertEquals('2', game.board.grid[5][4]);

        home.onBackPressed();
        // Back also asks for confirmation; once it is accepted, the menu must be shown again and
        // the game fragment detached.
        Screens.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Screens.idleFor(3000);
        assertTrue(home.findViewById(R.id.home_menu_fragment).isShown());
        assertFalse(fragment.isAdded());
    }
}
