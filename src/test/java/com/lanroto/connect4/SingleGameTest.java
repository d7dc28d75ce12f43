/*
 * Plays rounds against the computer on the home screen and checks undo, the end-of-round display,
 * retry and leaving. gameOf reads the fragment's Game by reflection. The tests and ResumeGameTest
 * use it with playToTheEnd and isOver to watch that Game while the computer answers off the main
 * thread.
 */
package com.lanroto.connect4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.lanroto.connect4.engine.Cell;
import com.lanroto.connect4.game.Game;
import com.lanroto.connect4.ui.activity.HomePhoneActivity;
import com.lanroto.connect4.ui.component.BoardHolesView;
import com.lanroto.connect4.ui.component.BoardView;
import com.lanroto.connect4.ui.fragment.game.SingleGameFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SingleGameTest {

    /**
     * Reads AbsGameFragment's private gameState by reflection, so it works on any subclass
     * instance. A missing field or one of another type fails with an exception.
     */
    static Game gameOf(Object fragment) throws Exception {
        Field field = com.lanroto.connect4.ui.fragment.game.AbsGameFragment.class.getDeclaredField("gameState");
        field.setAccessible(true);
        return (Game) field.get(fragment);
    }

    /** Plays the leftmost open column until the round ends, the computer answering each move. */
    static void playToTheEnd(Game game, BoardHolesView holes) {
        while (!isOver(game)) {
            // column starts at 0 and moves right past full columns; with columns 0 and 1 full, the
            // tap goes to column 2.
            int column = 0;
            while (!game.board.isColumnOpen(column)) column++;
            int moves = game.moves.size();
            Screens.tapColumn(holes, column);
            // Each tap should add two moves, the human's and the computer's, unless that tap ends
            // the round.
            Screens.waitUntil(() -> isOver(game) || game.moves.size() == moves + 2);
        }
        // Leaves time for the end-of-round display to settle before the caller reads it.
        Screens.idleFor(1500);
    }

    /** Whether the round has ended, read once the computer's search, which tries moves on the board, lets go of it. */
    static boolean isOver(Game game) {
        synchronized (game.board) {
            return game.isGameOver();
        }
    }

    @Test
    public void aRoundAgainstTheComputerAtALevel() throws Exception {
        HomePhoneActivity home = Screens.home(HomePhoneActivity.class).get();
        SingleGameFragment fragment = (SingleGameFragment) Screens.startLevel(home, 0);
        Game game = gameOf(fragment);
        assertEquals("Easy", ((TextView) home.findViewById(R.id.game_level)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.home_menu_fragment).getVisibility());
        assertTrue(home.findViewById(R.id.board_view).isShown());
        BoardHolesView holes = home.findViewById(R.id.board_holes);

        Screens.tapColumn(holes, 3);
        // The chip lands in row 5, the bottom row, at once. The computer's answer comes later,
        // which is why the next line waits for two moves.
        assertEquals('1', game.board.grid[5][3]);
        Screens.waitUntil(() -> game.moves.size() == 2);
        assertEquals(2, game.board.moveCount);

        // One undo takes back both the computer's move and the human's, leaving no moves.
        home.findViewById(R.id.game_undo).performClick();
        Screens.idle();
        assertEquals(0, game.moves.size());
        assertEquals('0', game.board.grid[5][3]);

        // undo while the computer thinks takes back the move and cancels the answer
        Screens.tapColumn(holes, 2);
        home.findViewById(R.id.game_undo).performClick();
        Screens.idle();
        // The real sleep lets the computer's background search finish or give up before the looper
        // runs anything it posted; no move may land afterwards.
        Thread.sleep(1500);
        Screens.idleFor(500);
        assertEquals(0, game.moves.size());
        assertEquals(0, game.board.moveCount);

        playToTheEnd(game, holes);
        char winner = game.board.checkWinner();
        // checkWinner returns '0' when nobody has four, as after a draw, and then the ring check
        // is skipped.
        if (winner != '0') {
            // each ring circles a chip of the four, the last one dropped too
            BoardView board = home.findViewById(R.id.board_view);
            Field field = BoardView.class.getDeclaredField("highlightViews");
            field.setAccessible(true);
            List<?> rings = (List<?>) field.get(board);
            Cell[] cells = game.board.winningCellsFor(winner);
            assertEquals(cells.length, rings.size());
            for (int i = 0; i < cells.length; i++) {
                View ring = (View) rings.get(i);
                for (View chip : board.chipViews.values()) {
                    if (!cells[i].equals(chip.getTag())) continue;
                    // Ring centres are compared with chip centres to within 1 pixel. The chip's
                    // position is relative to the board, so the board's own offset is added.
                    assertEquals(board.getX() + chip.getX() + chip.getWidth() / 2f, ring.getX() + ring.getWidth() / 2f, 1);
                    assertEquals(board.getY() + chip.getY() + chip.getHeight() / 2f, ring.getY() + ring.getHeight() / 2f, 1);
                }
            }
        }
        String result = ((TextView) home.findViewById(R.id.game_winner_name)).getText().toString();
        assertTrue(result, result.equals("You won") || result.equals("You lose") || result.equals("Draw"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.game_retry).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.game_undo).getVisibility());

        // Retry asks for confirmation, and accepting it clears the board of the same Game object
        // in place.
        home.findViewById(R.id.game_retry).performClick();
        Screens.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Screens.idleFor(1000);
        assertEquals(0, game.board.moveCount);

        home.findViewById(R.id.home_menu).performClick();
        Screens.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Screens.idleFor(3000);
        assertTrue(home.findViewById(R.id.home_menu_fragment).isShown());
        assertFalse(fragment.isAdded());
    }

    @Test
    public void leavingWhileTheComputerThinksCancelsItsMove() throws Exception {
        HomePhoneActivity home = Screens.home(HomePhoneActivity.class).get();
        SingleGameFragment fragment = (SingleGameFragment) Screens.startLevel(home, 0);
        Game game = gameOf(fragment);
        // the computer's search waits for the board until the game is left
        synchronized (game.board) {
            Screens.tapColumn(home.findViewById(R.id.board_holes), 3);
            home.findViewById(R.id.home_menu).performClick();
            Screens.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            Screens.idleFor(3000);
            assertFalse(fragment.isAdded());
        }
        Thread.sleep(1500);
        Screens.idleFor(500);
        // Only the human's tap is recorded; the computer's move that was waiting on the board
        // never lands.
        assertEquals(1, game.moves.size());
    }
}
