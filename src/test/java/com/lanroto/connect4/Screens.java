package com.lanroto.connect4;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Helpers for driving the app's screens under Robolectric. */
public final class Screens {

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets animations and delayed posts run for the given time. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main thread until the condition holds, letting background work go on meanwhile. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idleFor(100);
        }
    }

    /**
     * Starts a home activity and waits for its menu. ButterKnife turns its clicks off until the
     * next frame through a static flag, which a test that ended in between leaves off.
     */
    public static <T extends android.app.Activity> org.robolectric.android.controller.ActivityController<T> home(Class<T> type) {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        org.robolectric.android.controller.ActivityController<T> controller = org.robolectric.Robolectric.buildActivity(type).setup();
        idle();
        return controller;
    }

    /** Taps a row of a list. */
    public static void tapRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
        idle();
    }

    /** Taps a level on the menu and waits until the game can be played. */
    public static com.lanroto.connect4.ui.fragment.game.AbsGameFragment startLevel(android.support.v4.app.FragmentActivity home, int level) {
        tapRow(home.findViewById(R.id.levels_list), level);
        idleFor(2000);
        return (com.lanroto.connect4.ui.fragment.game.AbsGameFragment) home.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Picks a two-player mode on the menu (0 Bluetooth, 1 same phone, 2 internet, 3 Wi-Fi). */
    public static com.lanroto.connect4.ui.fragment.game.AbsGameFragment startMode(android.support.v4.app.FragmentActivity home, int mode) {
        home.findViewById(R.id.menu_players_two).performClick();
        idleFor(1000);
        tapRow(home.findViewById(R.id.multi_modes_list), mode);
        idleFor(500);
        return (com.lanroto.connect4.ui.fragment.game.AbsGameFragment) home.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Taps a column of the board, as a finger would. */
    public static void tapColumn(com.lanroto.connect4.ui.component.BoardHolesView holes, int column) {
        float space = holes.getResources().getDimension(R.dimen.game_surface_child_space);
        float x = (column + 0.5f) * (holes.getWidth() + space) / 7 - space;
        long now = SystemClock.uptimeMillis();
        holes.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        holes.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, 10, 0));
        idle();
    }

    /** The dialog on screen, and a click on one of its buttons. */
    public static void clickDialogButton(int which) {
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        idle();
    }

    /** The list of the last dialog on screen that shows one. */
    public static ListView dialogList() {
        java.util.List<android.app.Dialog> dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int d = dialogs.size() - 1; d >= 0; d--) {
            if (!dialogs.get(d).isShowing()) continue;
            java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
            views.add(dialogs.get(d).getWindow().getDecorView());
            while (!views.isEmpty()) {
                View view = views.poll();
                if (view instanceof ListView) return (ListView) view;
                if (view instanceof android.view.ViewGroup) {
                    for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                        views.add(((android.view.ViewGroup) view).getChildAt(i));
                    }
                }
            }
        }
        throw new AssertionError("no list on screen");
    }

    /** The message of the dialog on screen. */
    public static String dialogMessage() {
        return org.robolectric.Shadows.shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getMessage().toString();
    }

    /** Draws the activity's window into target/<name>. */
    public static void screenshot(android.app.Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/" + name)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The row view the list shows at a position, laid out as the list does. */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }
}
