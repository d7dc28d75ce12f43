/*
 * Checks that a round left by stopping the home activity is saved in GamePreferences and offered
 * again at the next start. The positive dialog button restores it, the negative one drops the
 * save, and a round that already ended leaves nothing to offer. Most tests build a first home with
 * an ActivityController so they can pause and stop it, then start a second home that reads the
 * save. The last test writes a SavedGame directly instead.
 */
package com.lanroto.connect4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.DialogInterface;
import android.widget.TextView;

import com.lanroto.connect4.common.GamePreferences;
import com.lanroto.connect4.engine.EngineRulesTest;
import com.lanroto.connect4.engine.SavedGame;
import com.lanroto.connect4.game.Game;
import com.lanroto.connect4.model.Difficulty;
import com.lanroto.connect4.ui.activity.HomePhoneActivity;
import com.lanroto.connect4.ui.component.BoardView;
import com.lanroto.connect4.ui.fragment.game.AbsGameFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ResumeGameTest {

    @Test
    public void aLeftGameResumesAtTheNextStart() throws Exception {
        ActivityController<HomePhoneActivity> first = Screens.home(HomePhoneActivity.class);
        AbsGameFragment fragment = Screens.startLevel(first.get(), 1);
        Game game = SingleGameTest.gameOf(fragment);
        Screens.tapColumn(first.get().findViewById(R.id.board_holes), 3);
        // Waiting for two moves lets the computer answer the tap in column 3 before anything is
        // saved.
        Screens.waitUntil(() -> game.moves.size() == 2);
        // The scores are set before stopping so the save carries them, and the resumed screen must
        // then show 2 and 1.
        game.player1.score = 2;
        game.player2.score = 1;
        char[][] grid = EngineRulesTest.copy(game.board.grid);
        // pause().stop() is what writes the save checked next.
        first.pause().stop();
        assertNotNull(GamePreferences.sInstance.getGameState());

        HomePhoneActivity home = Screens.home(HomePhoneActivity.class).get();
        Screens.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Screens.idleFor(2000);
        AbsGameFragment resumed = (AbsGameFragment) home.getSupportFragmentManager().findFragmentById(android.R.id.content);
        Game loaded = SingleGameTest.gameOf(resumed);
        assertArrayEquals(grid, loaded.board.grid);
        assertEquals(2, loaded.moves.size());
        BoardView board = home.findViewById(R.id.board_view);
        assertEquals(4, board.getChildCount());
        assertEquals("2", ((TextView) home.findViewById(R.id.players_player1_score)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.players_player2_score)).getText().toString());
        assertSame(loaded.player1, loaded.lastPlayer);
        assertEquals("Medium", ((TextView) home.findViewById(R.id.game_level)).getText().toString());
        assertNull(GamePreferences.sInstance.getGameState());
    }

    @Test
    public void aRoundThatHasEndedIsNotResumed() throws Exception {
        ActivityController<HomePhoneActivity> first = Screens.home(HomePhoneActivity.class);
        Game game = SingleGameTest.gameOf(Screens.startLevel(first.get(), 0));
        Screens.tapColumn(first.get().findViewById(R.id.board_holes), 3);
        Screens.waitUntil(() -> game.moves.size() == 2);
        // pause().resume() saves while the round is still live, as the next assertion confirms.
        // Stopping after the round has ended then leaves no save.
        first.pause().resume();
        assertNotNull(GamePreferences.sInstance.getGameState());
        SingleGameTest.playToTheEnd(game, first.get().findViewById(R.id.board_holes));
        first.pause().stop();
        assertNull(GamePreferences.sInstance.getGameState());

        // No resume dialog may appear: the latest dialog before and after the new home starts must
        // be the same object.
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Screens.home(HomePhoneActivity.class);
        assertSame(before, org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusingToResumeClearsTheSave() throws Exception {
        ActivityController<HomePhoneActivity> first = Screens.home(HomePhoneActivity.class);
        Screens.startLevel(first.get(), 0);
        first.pause().stop();
        Screens.home(HomePhoneActivity.class);
        Screens.clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertNull(GamePreferences.sInstance.getGameState());
    }

    @Test
    public void undoAfterAResumeTakesBackOneChipOfEachColourFromTheTops() throws Exception {
        // Read from the bottom row up, the last two chips are both the human's ('1').
        char[][] grid = new char[6][7];
        // '0' marks an empty cell; row 0 is the top and row 5 the bottom.
        for (char[] row : grid) java.util.Arrays.fill(row, '0');
        // The grid holds three '1' chips: column 3 at the bottom, and columns 3 and 4 in row 4. It
        // also holds three '2' chips, in columns 2, 4 and 5 at the bottom. So one undo that leaves
        // two of each takes back exactly one chip per colour.
        grid[5] = "0021220".toCharArray();
        grid[4][3] = '1';
        grid[4][4] = '1';
        GamePreferences.sInstance.setGameState(new SavedGame(0, 0, grid, true, Difficulty.EASY));
        HomePhoneActivity home = Screens.home(HomePhoneActivity.class).get();
        Screens.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Screens.idleFor(2000);
        Game game = SingleGameTest.gameOf(home.getSupportFragmentManager().findFragmentById(android.R.id.content));

        home.findViewById(R.id.game_undo).performClick();
        Screens.idle();
        // left is indexed by chip - '0', so slots 1 and 2 count each colour and slot 0 stays
        // unused.
        int[] left = new int[3];
        for (int column = 0; column < 7; column++) {
            for (int row = 0; row < 6; row++) {
                char chip = game.board.grid[row][column];
                if (chip != '0') left[chip - '0']++;
                // a chip was taken from the top of its column: nothing floats above a hole
                if (row > 0 && chip == '0') assertEquals('0', game.board.grid[row - 1][column]);
            }
        }
        assertEquals(2, left[1]);
        assertEquals(2, left[2]);
    }
}
