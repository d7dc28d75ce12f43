/*
 * Runs the Wi-Fi two-player mode on two home activities in one Robolectric process. One activity
 * hosts by picking the first row of the mode's dialog. The other joins by picking the second row,
 * then the first row of the list that follows. setWifi fakes the connectivity state, and the first
 * test waits on both Game objects until each has a player1 before any move.
 */
package com.lanroto.connect4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanroto.connect4.game.Game;
import com.lanroto.connect4.ui.activity.HomePhoneActivity;
import com.lanroto.connect4.ui.fragment.game.AbsGameFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NearbyGameTest {

    /**
     * Runs before each test, granting coarse location on the shared application before any screen
     * starts.
     */
    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Reports Wi-Fi as connected or disconnected and removes the Ethernet entry, so no Ethernet
     * connection is reported alongside it.
     */
    private static void setWifi(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_ETHERNET, null);
    }

    @Test
    public void twoDevicesHostJoinAndPlayAMoveEachWay() throws Exception {
        setWifi(true);
        HomePhoneActivity host = Screens.home(HomePhoneActivity.class).get();
        Game hostGame = SingleGameTest.gameOf(Screens.startMode(host, 3));
        Screens.tapRow(Screens.dialogList(), 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        HomePhoneActivity joiner = Screens.home(HomePhoneActivity.class).get();
        Game joinerGame = SingleGameTest.gameOf(Screens.startMode(joiner, 3));
        Screens.tapRow(Screens.dialogList(), 1);
        Screens.idle();
        Screens.tapRow(Screens.dialogList(), 0);
        // waitUntil sleeps for real between looper idles, so work off the main thread can finish
        // before both games get their player1.
        Screens.waitUntil(() -> hostGame.player1 != null && joinerGame.player1 != null);
        Screens.idleFor(2000);
        assertEquals(0, hostGame.player1.turnPhase);
        assertEquals(1, joinerGame.player1.turnPhase);

        Screens.tapColumn(host.findViewById(R.id.board_holes), 3);
        Screens.idle();
        // Row 5 is the bottom of the six-row grid, so a chip dropped into an empty column lands
        // there. The host's chip shows as '1' on the joiner's board, and the joiner's as '2' on
        // both boards.
        assertEquals('1', joinerGame.board.grid[5][3]);
        Screens.tapColumn(joiner.findViewById(R.id.board_holes), 4);
        Screens.idle();
        assertEquals('2', hostGame.board.grid[5][4]);
        assertEquals('2', joinerGame.board.grid[5][4]);

        // the joining device leaves
        AbsGameFragment joined = (AbsGameFragment) joiner.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Removing the joiner's game fragment is how it leaves; the host then shows the
        // player-left dialog.
        joiner.getSupportFragmentManager().beginTransaction().remove(joined).commit();
        Screens.idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(host.getString(R.string.player_left_game), Screens.dialogMessage());
    }

    @Test
    public void hostingWithoutWifiShowsTheError() {
        setWifi(false);
        HomePhoneActivity home = Screens.home(HomePhoneActivity.class).get();
        AbsGameFragment fragment = Screens.startMode(home, 3);
        Screens.tapRow(Screens.dialogList(), 0);
        assertEquals(home.getString(R.string.error_no_wifi), Screens.dialogMessage());
        // Confirming the no-Wi-Fi error closes the game fragment, so it is no longer added.
        Screens.clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE);
        assertFalse(fragment.isAdded());
    }
}
