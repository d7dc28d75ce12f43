/*
 * Starts the app from MainActivity, checks that it hands over to the home screen, then draws that
 * screen into target/home.png. MainActivity is expected to start HomePhoneActivity, finish itself
 * and create the preferences singleton. The home activity is then built from the same intent, as
 * the system would build it.
 */
package com.lanroto.connect4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanroto.connect4.common.GamePreferences;
import com.lanroto.connect4.online.games.signin.SignInManager;
import com.lanroto.connect4.ui.activity.HomePhoneActivity;
import com.lanroto.connect4.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Robolectric draw real pixels, which the screenshot at the end depends
 * on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startOpensTheHomeScreenWithItsLevels() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HomePhoneActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertNotNull(GamePreferences.sInstance);

        // Built from the intent MainActivity started, so the home screen sees the same extras.
        HomePhoneActivity home = Robolectric.buildActivity(HomePhoneActivity.class, next).setup().get();
        Screens.idle();
        assertNotNull(SignInManager.instance);
        android.support.v7.widget.Toolbar toolbar = home.findViewById(R.id.menu_toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_login).isVisible());
        assertTrue(home.findViewById(R.id.menu_players_one).isShown());
        assertTrue(home.findViewById(R.id.menu_share).isShown());
        ListView levels = home.findViewById(R.id.levels_list);
        assertEquals(4, levels.getCount());
        // Screens.row builds row 3 through the list's adapter, so its children can be read without
        // scrolling.
        View insane = Screens.row(levels, 3);
        assertEquals("Insane", ((TextView) insane.findViewById(R.id.level_name)).getText().toString());
        assertEquals(5, ((android.view.ViewGroup) insane.findViewById(R.id.level_stars_view)).getChildCount());
        Screens.screenshot(home, "home.png");
    }
}
