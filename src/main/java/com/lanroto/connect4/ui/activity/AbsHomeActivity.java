/*
 * Base home activity that holds a menu fragment and at most one game fragment at a time, and ties
 * billing and games sign-in to the lifecycle. On create it offers to resume a saved single game.
 * The start methods do nothing while gameStarted is true, and removeGameFragment clears that flag.
 * Back presses are routed to the game's menu while a game runs and is not ending. Billing
 * callbacks refresh the menu when the ad-removal state calls for it, and subclasses supply
 * onHomeReady and onGameFragmentShown.
 */
package com.lanroto.connect4.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.f;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.android.gms.games.multiplayer.Invitation;
import com.lanroto.connect4.Connect4Config;
import com.lanroto.connect4.R;
import com.lanroto.connect4.common.AnalyticsHelper;
import com.lanroto.connect4.common.GamePreferences;
import com.lanroto.connect4.engine.SavedGame;
import com.lanroto.connect4.model.Difficulty;
import com.lanroto.connect4.model.GameMode;
import com.lanroto.connect4.online.games.signin.SignInManager;
import com.lanroto.connect4.ui.component.BubbleView;
import com.lanroto.connect4.ui.fragment.game.AbsGameFragment;
import com.lanroto.connect4.ui.fragment.game.SingleGameFragment;
import com.lanroto.connect4.ui.fragment.game.mode.GameModeFragment;
import com.lanroto.connect4.ui.fragment.menu.AbsMenuFragment;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class AbsHomeActivity extends AnalyticsActivity
        implements BillingProcessor.IBillingHandler, FragmentListener {

    protected AbsMenuFragment menuFragment;
    protected AbsGameFragment gameFragment;

    @BindView(R.id.home_bubble)
    BubbleView mBubbleView;

    /**
     * Together these flags decide whether back opens the game menu or leaves, and whether a new
     * game may start.
     */
    protected boolean gameStarted = false;
    protected boolean gameEnding = false;

    public BillingProcessor billingClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState stops the framework from restoring saved
        // fragment state, so the activity always builds its screen fresh.
        super.onCreate(null);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        // The static instance is replaced on every create. The lifecycle methods below read it
        // back through SignInManager.instance.
        SignInManager.instance = new SignInManager(this);
        // The menu fragment comes from the layout and must be an AbsMenuFragment, or the cast
        // throws.
        menuFragment = (AbsMenuFragment) getSupportFragmentManager()
                .findFragmentById(R.id.home_menu_fragment);
        menuFragment.setListener(this);

        // The activity passes itself as the billing handler.
        billingClient = new BillingProcessor(this, "BASE64_LICENSE_KEY_PLACEHOLDER", this);

        // A saved game prompts a dialog. One callback resumes at the saved difficulty through
        // startSingleGame, and the other clears the saved state.
        final SavedGame savedGame = GamePreferences.sInstance.getGameState();
        if (savedGame != null) {
            new f.a_2(this)
                    .b()
                    .a(R.string.app_name)
                    .b(R.string.resume_content)
                    .e(R.string.no)
                    .d(R.string.yes)
                    .a(new f.j() {

                        @Override
                        public void a() {
                            startSingleGame(savedGame.difficulty);
                        }
                    })
                    .b(new f.j() {

                        @Override
                        public void a() {
                            GamePreferences.sInstance.clearGameState();
                        }
                    }).e();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SignInManager signInManager = SignInManager.instance;
        // listen for invitations only while the games client is connected
        if (signInManager.apiClient.e()) {
            com.google.android.gms.games.a_2.j.a(signInManager.apiClient, signInManager);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SignInManager signInManager = SignInManager.instance;
        // Unregistering uses the same connected check as registering in onResume.
        if (signInManager.apiClient.e()) {
            com.google.android.gms.games.a_2.j.b(signInManager.apiClient);
        }
    }

    @Override
    public void onDestroy() {
        BillingProcessor billingClient = this.billingClient;
        // release the billing service connection
        if (billingClient != null && billingClient.b() && billingClient.c_3 != null) {
            try {
                billingClient.a.unbindService(billingClient.c_3);
            } catch (Exception e) {
                Log.e("iabv3", "Error in release", e);
            }
            billingClient.b = null;
        }
        SignInManager signInManager = SignInManager.instance;
        signInManager.apiClient.c();
        // Clearing these references keeps the static instance from still pointing at this
        // destroyed activity.
        signInManager.activity = null;
        SignInManager.instance.callback = null;
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply custom fonts to views
        // inflated in this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing gets the result first. Only results it does not handle reach super, the sign-in
        // check and the game fragment.
        if (!billingClient.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 10003
                    && resultCode == Activity.RESULT_OK) {
                SignInManager.instance.apiClient.b();
            }
            // The game fragment is null until a game has been started once.
            if (gameFragment != null) {
                gameFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While a game runs and is not ending, back opens that game's menu instead of closing the
        // activity.
        if (gameStarted && !gameEnding) {
            gameFragment.onMenuClicked();
        } else {
            super.onBackPressed();
        }
    }

    public abstract void onHomeReady();

    public abstract void onGameFragmentShown();

    /**
     * After an error dialog: leave the game for the menu.
     */
    public final void onErrorDismissed() {
        if (gameStarted) {
            gameFragment.exitGame();
        } else if (gameFragment != null && gameFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(gameFragment).commit();
        }
    }

    public final void refreshMenu() {
        if (menuFragment != null) {
            menuFragment.updateMenuItems();
        }
    }

    public final void startSingleGame(Difficulty difficulty) {
        // Each start method returns without effect while a game is running, so a second game
        // fragment is not added.
        if (!gameStarted) {
            AnalyticsHelper.trackEvent("game", "start",
                    getString(difficulty.name));
            gameFragment = SingleGameFragment.newInstance(difficulty);
            showGameFragment();
        }
    }

    public final void startGameMode(GameMode gameMode) {
        if (!gameStarted) {
            AnalyticsHelper.trackEvent("game", "start",
                    getString(gameMode.name));
            gameFragment = GameModeFragment.newInstance(gameMode);
            showGameFragment();
        }
    }

    public final void startInvitation(Invitation i) {
        if (!gameStarted) {
            AnalyticsHelper.trackEvent("game", "start",
                    getString(GameMode.INTERNET.name));
            gameFragment = GameModeFragment.newInvitationInstance(i);
            showGameFragment();
        }
    }

    private void showGameFragment() {
        // The listener is set before the transaction is committed, so the fragment can report back
        // as soon as it attaches.
        gameFragment.listener = this;
        // The game fragment is added over android.R.id.content, on top of the whole home layout.
        // The commit runs asynchronously.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, gameFragment)
                .commit();
    }

    @Override
    public final void onFragment(android.support.v4.app.Fragment f) {
        if (f instanceof AbsGameFragment) {
            onGameFragmentShown();
        } else if (f instanceof AbsMenuFragment) {
            // The bubble becomes a square of the menu's reveal size, and its pivot is set at top
            // center. For example, a reveal size of 201 gives 201x201 with pivotX 100, because of
            // integer division.
            ViewGroup.LayoutParams bubbleParams = mBubbleView.getLayoutParams();
            int startRadius = menuFragment.getRevealSize();
            bubbleParams.height = startRadius;
            bubbleParams.width = startRadius;
            mBubbleView.requestLayout();
            mBubbleView.setY(menuFragment.getRevealY());
            mBubbleView.setPivotY(0);
            mBubbleView.setPivotX(startRadius / 2);
        }
    }

    public final void removeGameFragment() {
        if (gameStarted) {
            // The flag is cleared before the removal, so a repeated call does nothing.
            gameStarted = false;
            if (gameFragment != null && gameFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(gameFragment)
                        .commit();
            }
        }
    }

    protected final void startGameDelayed() {
        // The Handler uses the calling thread's looper. gameFragment must still be non-null when
        // the 660 ms delay runs out.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                gameFragment.enableTouchIfPlayable();
            }
        }, 660L);
    }

    private boolean isAdsRemoved() {
        // DEBUG_MODE short-circuits the check, so billing is not queried and ads count as removed.
        return Connect4Config.DEBUG_MODE || billingClient.a("remove_ads");
    }

    @Override
    public final void J_() {
        if (isAdsRemoved()) {
            // The purchase is recorded in preferences before the menu is refreshed.
            GamePreferences.sInstance.mPreferences.a("purchased", Boolean.TRUE);
            menuFragment.updateMenuItems();
        }
    }

    @Override
    public final void K_() {
        billingClient.c();
        // The menu is refreshed here only when ads are still not removed.
        if (!isAdsRemoved()) {
            menuFragment.updateMenuItems();
        }
    }
}
