/*
 * Robolectric tests that play Bluetooth mode against shadow adapters and sockets: hosting a game
 * and trading moves and new-round requests, joining a host found by discovery after a permission
 * prompt, and the error paths when Bluetooth is off or unsupported. The fragment's sockets are
 * reached by reflection through private fields, and every message is a six-byte frame built by
 * frame and read back with read.
 */
package com.lanroto.connect4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import android.widget.ListView;

import app.akexorcist.bluetotohspp.library.a_2;
import app.akexorcist.bluetotohspp.library.b_2;

import com.karumi.dexter.DexterActivity;
import com.lanroto.connect4.game.Game;
import com.lanroto.connect4.ui.component.AbsPlayersView;
import com.lanroto.connect4.multiplayer.transport.BluetoothConnection;
import com.lanroto.connect4.ui.fragment.game.mode.multiplayer.MultiplayerFragment;
import com.lanroto.connect4.ui.activity.HomePhoneActivity;
import com.lanroto.connect4.ui.component.BoardHolesView;
import com.lanroto.connect4.ui.fragment.game.AbsGameFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class BluetoothGameTest {

    /**
     * Before each test the location permission is granted and the default adapter enabled, and
     * tests that need otherwise undo one of them.
     */
    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** The fragment's connection, and a field of an object, as the other device can't reach them. */
    static Object field(Object owner, Class<?> type, String name) throws Exception {
        // getDeclaredField looks only at the given class, so type must be the class that declares
        // the field, not a subclass of it.
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static BluetoothServerSocket listening(AbsGameFragment fragment) throws Exception {
        // Follows the fields presenter, spp, g and serverSocket, each read from the class that
        // declares it.
        Object connection = field(fragment, MultiplayerFragment.class, "presenter");
        a_2 spp = (a_2) field(connection, BluetoothConnection.class, "spp");
        return (BluetoothServerSocket) field(spp.g, b_2.class, "serverSocket");
    }

    static byte[] read(InputStream in, int count) throws Exception {
        byte[] bytes = new byte[count];
        for (int i = 0; i < count; i++) {
            // Bytes are taken one read() at a time; at the end of the stream read() returns -1,
            // which is stored as the byte -1.
            bytes[i] = (byte) in.read();
        }
        return bytes;
    }

    static byte[] frame(int value) {
        // The value goes out high byte first, followed by 10 and 13: frame(3) is {0, 0, 0, 3, 10,
        // 13}, and frame(-1) is {-1, -1, -1, -1, 10, 13} because the shifts carry the sign.
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value, 10, 13};
    }

    @Test
    public void hostAGameAndPlayAMoveEachWay() throws Exception {
        HomePhoneActivity home = Screens.home(HomePhoneActivity.class).get();
        // Mode position 0 is started, and choosing row 0 of the dialog list that follows leaves a
        // dialog showing until a device connects.
        AbsGameFragment fragment = Screens.startMode(home, 0);
        Game game = SingleGameTest.gameOf(fragment);
        Screens.tapRow(Screens.dialogList(), 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        BluetoothDevice other = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        // A shadow device connects to the fragment's listening socket as the remote player, and
        // the test waits until game.player1 is set.
        BluetoothSocket socket = shadowOf(listening(fragment)).deviceConnected(other);
        Screens.waitUntil(() -> game.player1 != null);
        Screens.idleFor(2000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(home.findViewById(R.id.game_your_turn).isShown());
        BoardHolesView holes = home.findViewById(R.id.board_holes);

        Screens.tapColumn(holes, 3);
        // The first chip in an empty column lands in row 5, the bottom row, and the local player's
        // chip is '1'.
        assertEquals('1', game.board.grid[5][3]);
        InputStream sent = shadowOf(socket).getOutputStreamSink();
        // The local move goes out as exactly one frame holding the column.
        assertArrayEquals(frame(3), read(sent, 6));

        OutputStream reply = shadowOf(socket).getInputStreamFeeder();
        reply.write(frame(4));
        reply.flush();
        // The remote frame for column 4 is placed as chip '2' in the bottom row, and the turn
        // comes back to this side.
        Screens.waitUntil(() -> game.board.grid[5][4] == '2');
        assertTrue(home.findViewById(R.id.game_your_turn).isShown());

        // the other side asks for a new round; accepting resets both
        reply.write(frame(-1));
        reply.flush();
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        Screens.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Accepting answers the -1 request with a -2 frame, and the board's moveCount returns to
        // 0.
        assertArrayEquals(frame(-2), read(sent, 6));
        Screens.idleFor(1000);
        assertEquals(0, game.board.moveCount);

        // two requests that cross reset both sides without asking
        home.findViewById(R.id.game_retry).performClick();
        Screens.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertArrayEquals(frame(-1), read(sent, 6));
        // A local chip is dropped so that the later reset shows up as moveCount going back to 0.
        game.dropPiece(0, '1');
        reply.write(frame(-1));
        reply.flush();
        Screens.waitUntil(() -> game.board.moveCount == 0);
        // No further frame is sent when the two requests cross, so nothing is left waiting in the
        // sink.
        assertEquals(0, sent.available());

        // the other device leaves
        reply.close();
        // Closing the remote stream brings up a dialog, and confirming it returns to the home menu
        // after 3000 ms of idling.
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        Screens.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Screens.idleFor(3000);
        assertTrue(home.findViewById(R.id.home_menu_fragment).isShown());
    }

    @Test
    public void joinAGameFoundByDiscoveryThenRefuseANewRound() throws Exception {
        HomePhoneActivity home = Screens.home(HomePhoneActivity.class).get();
        AbsGameFragment fragment = Screens.startMode(home, 0);
        Game game = SingleGameTest.gameOf(fragment);
        // With the permission denied, the join choice, row 1, first starts Dexter's permission
        // activity.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Screens.tapRow(Screens.dialogList(), 1);
        // a new user grants the location on Dexter's screen
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, request.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The grant result 0 is PackageManager.PERMISSION_GRANTED, delivered by hand with the
        // request code and permissions Dexter asked for.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        Screens.idle();

        BluetoothDevice named = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66");
        shadowOf(named).setName("Alice's phone");
        BluetoothDevice unnamed = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:77");
        // There are three discovery broadcasts with one device repeated, and the list keeps two
        // rows, so the repeated device is not added twice; a device without a name is listed by
        // its address.
        for (BluetoothDevice device : new BluetoothDevice[]{named, unnamed, named}) {
            home.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
            Screens.idle();
        }
        ListView hosts = Screens.dialogList();
        assertEquals(2, hosts.getCount());
        assertEquals("Alice's phone", ((TextView) Screens.row(hosts, 0)).getText().toString());
        assertEquals("00:11:22:33:44:77", ((TextView) Screens.row(hosts, 1)).getText().toString());
        Screens.tapRow(hosts, 0);
        Screens.waitUntil(() -> game.player1 != null);
        Screens.idleFor(2000);
        // Joining leaves turnPhase at 1 and the your-turn label hidden.
        assertEquals(1, game.player1.turnPhase);
        assertFalse(home.findViewById(R.id.game_your_turn).isShown());
        AbsPlayersView players = home.findViewById(R.id.game_players);
        assertNotNull(players.player1Animator); // the opponent's ring spins
        assertNull(players.player2Animator);

        a_2 spp = (a_2) field(field(fragment, MultiplayerFragment.class, "presenter"), BluetoothConnection.class, "spp");
        // The joining side's socket is found through spp.g.a and the socket field of b_2.c, not
        // through a server socket.
        BluetoothSocket socket = (BluetoothSocket) field(spp.g.a, b_2.c.class, "socket");
        OutputStream reply = shadowOf(socket).getInputStreamFeeder();
        // A move in column 2 and a new-round request arrive together; by the time the request's
        // dialog shows, the move sits in the bottom row as chip '1' and the your-turn label is
        // visible.
        reply.write(frame(2));
        reply.write(frame(-1));
        reply.flush();
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        assertEquals('1', game.board.grid[5][2]);
        assertTrue(home.findViewById(R.id.game_your_turn).isShown());
        // Refusing the new round returns to the menu and removes the game fragment.
        Screens.clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        Screens.idleFor(3000);
        assertTrue(home.findViewById(R.id.home_menu_fragment).isShown());
        assertFalse(fragment.isAdded());
    }

    @Test
    public void withoutBluetoothOrItsPermissionTheErrorLeadsBackToTheMenu() {
        HomePhoneActivity home = Screens.home(HomePhoneActivity.class).get();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        AbsGameFragment fragment = Screens.startMode(home, 0);
        // With the adapter off, starting the mode first starts an activity for result with request
        // code 385.
        assertEquals(385, shadowOf(home).getNextStartedActivityForResult().requestCode);
        // Result code 0 is Activity.RESULT_CANCELED; after this refusal an error dialog must show,
        // and confirming it removes the fragment.
        home.onActivityResult(385, 0, null);
        Screens.idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Screens.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(fragment.isAdded());

        // With Bluetooth reported as unsupported, the error dialog must already be showing once
        // the mode starts, and confirming it removes that fragment too.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        AbsGameFragment unsupported = Screens.startMode(home, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Screens.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(unsupported.isAdded());
    }
}
