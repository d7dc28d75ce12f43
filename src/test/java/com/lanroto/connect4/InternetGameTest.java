/*
 * Drives the internet two-player mode under Robolectric. The home screen signs in from its toolbar
 * menu. An OtherPlayer built in the same process then meets it in one room, through a quick match
 * or an invitation. OtherPlayer's callbacks only record what arrives in room, connected, received
 * and opponentLeft. The tests read those fields, so each call meant to deliver something is
 * followed by an idle of the main looper before the check. All three tests sign in from the menu
 * before doing anything else.
 */
package com.lanroto.connect4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.a_2;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.b_2;
import com.google.android.gms.games.multiplayer.realtime.d;
import com.google.android.gms.games.multiplayer.realtime.f;
import com.google.android.gms.games.multiplayer.realtime.h;
import com.lanroto.connect4.game.Game;
import com.lanroto.connect4.online.games.signin.SignInManager;
import com.lanroto.connect4.ui.activity.HomePhoneActivity;
import com.lanroto.connect4.ui.component.BoardHolesView;
import com.lanroto.connect4.ui.fragment.game.AbsGameFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InternetGameTest {

    /** A second signed-in player, in the same process, who plays through the games server. */
    static final class OtherPlayer implements h, b_2, f {
        final GoogleApiClient client = new GoogleApiClient.Builder(RuntimeEnvironment.getApplication()).build();
        final List<Integer> received = new ArrayList<>();
        Room room;
        boolean connected, opponentLeft;

        OtherPlayer() {
            client.b();
            Screens.idle();
        }

        d.a_2 config() {
            d.a_2 config = d.a(this);
            config.c = this;
            config.b = this;
            return config;
        }

        /**
         * Sends one column to the opponent. to ends as the last string from room.k() that differs
         * from room.a(client.playerId), and stays null if none differs. The column goes out as
         * four big-endian bytes from ByteBuffer, so column 2 becomes 00 00 00 02. The looper is
         * idled afterwards so the app has handled the move before the caller checks.
         */
        void send(int column) {
            String to = null;
            for (String id : room.k()) {
                if (!id.equals(room.a(client.playerId))) to = id;
            }
            a_2.l.a(client, null, ByteBuffer.allocate(4).putInt(column).array(), room.b(), to);
            Screens.idle();
        }

        public void a(int status, Room room) { this.room = room; }
        /**
         * connected is true only for status 0; any other status leaves it false, which the tests
         * assert against.
         */
        public void b(int status, Room room) { connected = status == 0; }
        /**
         * Each message adds one int, read from the same four-byte layout send writes, so
         * received.size() counts the moves this player was sent, in arrival order.
         */
        public void a(RealTimeMessage message) { received.add(ByteBuffer.wrap(message.a).getInt()); }
        public void a(Room room) { opponentLeft = true; }
    }

    private static void menu(HomePhoneActivity home, int item) {
        ((Toolbar) home.findViewById(R.id.menu_toolbar)).getMenu().performIdentifierAction(item, 0);
        Screens.idle();
    }

    private static boolean visible(HomePhoneActivity home, int item) {
        return ((Toolbar) home.findViewById(R.id.menu_toolbar)).getMenu().findItem(item).isVisible();
    }

    @Test
    public void logInQuickMatchAnotherPlayerAndWin() throws Exception {
        HomePhoneActivity home = Screens.home(HomePhoneActivity.class).get();
        menu(home, R.id.action_login);
        assertTrue(SignInManager.isSignedIn());
        assertFalse(visible(home, R.id.action_login));
        assertTrue(visible(home, R.id.action_leaderboard) && visible(home, R.id.action_achievement) && visible(home, R.id.action_logout));
        menu(home, R.id.action_leaderboard);
        // A fragment's request code keeps its own 16 low bits; the support library marks the high
        // ones with the fragment, to hand it the result.
        assertEquals(21290, shadowOf(home).getNextStartedActivityForResult().requestCode & 0xffff);
        String me = SignInManager.instance.apiClient.playerId;
        String leaderboard = home.getString(R.string.leaderboard_ranking_id);
        Long before = a_2.i.scoreOf(me, leaderboard);

        AbsGameFragment fragment = Screens.startMode(home, 2);
        Game game = SingleGameTest.gameOf(fragment);
        Screens.tapRow(Screens.dialogList(), 0);
        // This code is compared whole, without the 0xffff mask used for the leaderboard, so this
        // request is expected to carry no fragment bits in its high half.
        assertEquals(10002, shadowOf(home).getNextStartedActivityForResult().requestCode);

        OtherPlayer other = new OtherPlayer();
        d.a_2 quick = other.config();
        quick.j = d.a(1, 1, 0L);
        a_2.l.a(other.client, quick.a());
        Screens.idleFor(2000);
        assertTrue(other.connected);
        assertTrue(game.player1 != null);
        // turnPhase 0 marks the side that moves first. The next assertion fixes the rule: this
        // device starts exactly when its player id sorts first under String.compareTo. For
        // example, "a1" against "b2" gives a negative result, so "a1" starts.
        boolean iStart = game.player1.turnPhase == 0;
        assertEquals(iStart, SignInManager.instance.apiClient.playerId.compareTo(other.client.playerId) < 0);

        BoardHolesView holes = home.findViewById(R.id.board_holes);
        // The local side always taps column 0 while the other player alternates columns 1 and 2,
        // so four local chips stack in column 0 and win vertically. If this device starts, the
        // other answers only after the first three taps; otherwise it moves before each of the
        // four. Either way every tap reaches the other player as 0, one message per turn.
        int[] otherColumns = {1, 2, 1, 2};
        for (int turn = 0; turn < 4; turn++) {
            if (!iStart) {
                other.send(otherColumns[turn]);
            }
            Screens.tapColumn(holes, 0);
            assertEquals(turn + 1, other.received.size());
            assertEquals(0, (int) other.received.get(turn));
            if (iStart && turn < 3) {
                other.send(otherColumns[turn]);
            }
        }
        Screens.idleFor(1000);
        assertEquals("You won", ((android.widget.TextView) home.findViewById(R.id.game_winner_name)).getText().toString());
        // The expected score is 1 when before was null, and otherwise the larger of before and 1.
        // So before 0 gives 1, and before 5 stays 5.
        assertEquals(Long.valueOf(before == null ? 1 : Math.max(before, 1)), a_2.i.scoreOf(me, leaderboard));
        assertTrue(a_2.g.stepsOf(me, home.getString(R.string.achievement_10_won_games)) >= 1);

        // the opponent leaves the room
        a_2.l.a(other.client, other, other.room.b());
        Screens.idle();
        assertEquals(home.getString(R.string.player_left_game), Screens.dialogMessage());
    }

    @Test
    public void logOutAfterAutoConnect() {
        HomePhoneActivity first = Screens.home(HomePhoneActivity.class).get();
        menu(first, R.id.action_login);
        // A second home screen, started while the first one's sign-in still holds, signs in by
        // itself, as the next assertion checks.
        HomePhoneActivity home = Screens.home(HomePhoneActivity.class).get();
        assertTrue(SignInManager.isSignedIn());
        menu(home, R.id.action_logout);
        assertFalse(SignInManager.isSignedIn());
        assertTrue(visible(home, R.id.action_login));
        assertFalse(visible(home, R.id.action_leaderboard));
        // Logging out shows a dialog that closes on its own within 1100 ms of idle time.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Screens.idleFor(1100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Screens.home(HomePhoneActivity.class);
        assertFalse(SignInManager.isSignedIn());
    }

    @Test
    public void anAcceptedInvitationStartsTheInternetGame() throws Exception {
        HomePhoneActivity home = Screens.home(HomePhoneActivity.class).get();
        menu(home, R.id.action_login);
        OtherPlayer other = new OtherPlayer();
        d.a_2 invite = other.config();
        invite.i.add(SignInManager.instance.apiClient.playerId);
        a_2.l.a(other.client, invite.a());
        Screens.idle();
        // The invitation reaches this device as a dialog naming the inviter's player id. Accepting
        // it and idling 2000 ms is what opens the game fragment.
        assertEquals(other.client.playerId + " invites you to a game", Screens.dialogMessage());
        Screens.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Screens.idleFor(2000);
        AbsGameFragment fragment = (AbsGameFragment) home.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(other.connected);
        assertTrue(SingleGameTest.gameOf(fragment).player1 != null);
    }
}
