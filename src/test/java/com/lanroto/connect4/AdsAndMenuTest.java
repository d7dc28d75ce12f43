/*
 * Robolectric tests of the home screen's ad and menu paths: how many interstitials appear over
 * three finished rounds, how owning remove_ads hides its menu item and stops them, where the rate,
 * policy and share actions lead, and where level rows sit on a tall screen. Ads are counted from
 * log lines under the InterstitialAd tag, and ownership is forced with
 * BillingProcessor.setOwnedForTest.
 */
package com.lanroto.connect4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.lanroto.connect4.common.GamePreferences;
import com.lanroto.connect4.game.Game;
import com.lanroto.connect4.ui.activity.HomePhoneActivity;
import com.lanroto.connect4.ui.component.BoardHolesView;
import com.lanroto.connect4.ui.fragment.game.AbsGameFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsAndMenuTest {

    /**
     * Runs after every test so that the owned flag set by removeAdsStaysUnpaidUntilOwned cannot
     * carry into the next test.
     */
    @After
    public void noPurchase() {
        BillingProcessor.setOwnedForTest("remove_ads", false);
    }

    private static AbsGameFragment startSamePhone(HomePhoneActivity home) {
        // Starts the mode at list position 1 and idles 1500 ms before the fragment is handed back
        // for taps.
        AbsGameFragment fragment = Screens.startMode(home, 1);
        Screens.idleFor(1500);
        return fragment;
    }

    private static int shownAds() {
        // Counts only messages that begin with "interstitial shown", ignoring other lines under
        // the same tag; the count covers every such line logged so far.
        return (int) ShadowLog.getLogsForTag("InterstitialAd").stream()
                .filter(log -> log.msg.startsWith("interstitial shown")).count();
    }

    @Test
    public void theInterstitialShowsAfterTheConfiguredNumberOfRounds() throws Exception {
        HomePhoneActivity home = Screens.home(HomePhoneActivity.class).get();
        Game game = SingleGameTest.gameOf(startSamePhone(home));
        BoardHolesView holes = home.findViewById(R.id.board_holes);
        // Each round drops seven chips, alternating between columns 0 and 1: player one stacks
        // four in column 0 on taps 1, 3, 5 and 7 while player two has only three in column 1, so
        // the seventh tap ends the game.
        for (int round = 1; round <= 3; round++) {
            for (int column : new int[]{0, 1, 0, 1, 0, 1, 0}) {
                Screens.tapColumn(holes, column);
            }
            Screens.idleFor(500);
            assertTrue(game.isGameOver());
            // The count is cumulative, so 0, 0 and then 1 means no ad after the first two rounds
            // and exactly one after the third.
            assertEquals(round == 3 ? 1 : 0, shownAds());
            // Retry is confirmed through the dialog's positive button before the next round
            // starts.
            home.findViewById(R.id.game_retry).performClick();
            Screens.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            Screens.idleFor(1000);
        }
    }

    @Test
    public void removeAdsStaysUnpaidUntilOwned() throws Exception {
        HomePhoneActivity home = Screens.home(HomePhoneActivity.class).get();
        Toolbar toolbar = home.findViewById(R.id.menu_toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_remove_ads).isVisible());
        // Tapping the item with nothing owned must leave it visible and the preferences
        // unpurchased.
        toolbar.getMenu().performIdentifierAction(R.id.action_remove_ads, 0);
        Screens.idle();
        assertTrue(toolbar.getMenu().findItem(R.id.action_remove_ads).isVisible());
        assertFalse(GamePreferences.sInstance.isPurchased());

        BillingProcessor.setOwnedForTest("remove_ads", true);
        // A new home activity is built so it reads the owned state when it starts; it then reports
        // the purchase and hides the item.
        HomePhoneActivity paid = Screens.home(HomePhoneActivity.class).get();
        Toolbar paidToolbar = paid.findViewById(R.id.menu_toolbar);
        assertTrue(GamePreferences.sInstance.isPurchased());
        assertFalse(paidToolbar.getMenu().findItem(R.id.action_remove_ads).isVisible());
        // Logs are cleared so the ad count below covers only the paid games.
        ShadowLog.clear();
        AbsGameFragment game = startSamePhone(paid);
        BoardHolesView holes = paid.findViewById(R.id.board_holes);
        for (int round = 0; round < 3; round++) {
            for (int column : new int[]{0, 1, 0, 1, 0, 1, 0}) {
                Screens.tapColumn(holes, column);
            }
            // Here the fragment's restartGame starts each round directly, without retry and its
            // dialog.
            game.restartGame();
            Screens.idleFor(1000);
        }
        assertEquals(0, shownAds());
    }

    @Test
    public void rateShareAndPolicyOpenTheirPages() {
        HomePhoneActivity home = Screens.home(HomePhoneActivity.class).get();
        Toolbar toolbar = home.findViewById(R.id.menu_toolbar);
        // With activity checks off, the first rate tap starts the market-scheme page for this app.
        toolbar.getMenu().performIdentifierAction(R.id.action_rate, 0);
        Intent rate = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.lanroto.connect4", rate.getDataString());

        String web = "http://play.google.com/store/apps/details?id=com.lanroto.connect4";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // A browser is registered only for the web page and activity checks are turned on, so the
        // market intent no longer resolves and the second rate tap is expected to open the web
        // store page instead.
        shadowOf(home.getApplication()).checkActivities(true);
        toolbar.getMenu().performIdentifierAction(R.id.action_rate, 0);
        assertEquals(web, shadowOf(home.getApplication()).getNextStartedActivity().getDataString());
        // Checks are switched off again so the policy and share intents start without a registered
        // handler.
        shadowOf(home.getApplication()).checkActivities(false);

        toolbar.getMenu().performIdentifierAction(R.id.action_policy, 0);
        assertEquals(home.getString(R.string.policy_url), shadowOf(home).getNextStartedActivity().getDataString());

        home.findViewById(R.id.menu_share).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.lanroto.connect4"));
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.contains("action=share")));
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.contains("action=rate")));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void onATallPhoneTheLevelRowsLieOnTheWhiteDisc() {
        HomePhoneActivity home = Screens.home(HomePhoneActivity.class).get();
        android.view.View container = home.findViewById(R.id.menu_options_container);
        ListView levels = home.findViewById(R.id.levels_list);
        int[] at = new int[2];
        container.getLocationInWindow(at);
        // The disc is as wide as the container and centred in its height.
        int discTop = at[1] + (container.getHeight() - container.getWidth()) / 2;
        // For a container 400 wide and 800 tall whose top is at 100, the disc spans 300 to 700.
        int discBottom = discTop + container.getWidth();
        // All four level rows must be laid out, and each must lie fully between discTop and
        // discBottom.
        assertEquals(4, levels.getChildCount());
        for (int row = 0; row < levels.getChildCount(); row++) {
            levels.getChildAt(row).getLocationInWindow(at);
            assertTrue(at[1] >= discTop && at[1] + levels.getChildAt(row).getHeight() <= discBottom);
        }
    }
}
