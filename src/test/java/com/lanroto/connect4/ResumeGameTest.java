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
import com.lanroto.connect4.game.Game;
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
        Screens.waitUntil(() -> game.moves.size() == 2);
        game.player1.score = 2;
        game.player2.score = 1;
        char[][] grid = EngineRulesTest.copy(game.board.grid);
        first.pause().stop();
        assertNotNull(GamePreferences.sInstance.getGameState());

        HomePhoneActivity home = Screens.home(HomePhoneActivity.class).get();
        Screens.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Screens.idleFor(2000);
        AbsGameFragment resumed = (AbsGameFragment) home.getFragmentManager().findFragmentById(android.R.id.content);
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
        first.pause().resume();
        assertNotNull(GamePreferences.sInstance.getGameState());
        SingleGameTest.playToTheEnd(game, first.get().findViewById(R.id.board_holes));
        first.pause().stop();
        assertNull(GamePreferences.sInstance.getGameState());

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
}
