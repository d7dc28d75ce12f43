/*
 * Main menu screen shared by the phone and tablet variants: it inflates the menu layout, binds its
 * views, and lets the user switch between a one-player difficulty list and a two-player mode list,
 * swapping them with a pair of chained animations. A picked level or mode is forwarded to the host
 * activity when that activity is an AbsHomeActivity. The toolbar menu handles sign-in and
 * sign-out, leaderboards, achievements, rating, the policy page and the ad-removal purchase.
 * onViewCreated must run before onActivityCreated, because the latter uses the bound toolbar and
 * player views. Subclasses supply the reveal position and size through getRevealY and
 * getRevealSize.
 */
package com.lanroto.connect4.ui.fragment.menu;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanroto.connect4.R;
import com.lanroto.connect4.common.AnalyticsHelper;
import com.lanroto.connect4.common.EmptyAnimatorListener;
import com.lanroto.connect4.common.GamePreferences;
import com.lanroto.connect4.common.PlayStoreLinks;
import com.lanroto.connect4.model.Difficulty;
import com.lanroto.connect4.model.GameMode;
import com.lanroto.connect4.online.games.signin.SignInManager;
import com.lanroto.connect4.ui.activity.AbsHomeActivity;
import com.lanroto.connect4.ui.activity.FragmentListener;
import com.lanroto.connect4.ui.component.LevelsView;
import com.lanroto.connect4.ui.component.MultiModesView;
import com.lanroto.connect4.ui.fragment.BaseFragment;
import com.lanroto.connect4.ui.widget.CheckableImageView;

import io.codetail.a.b_2;
import io.codetail.a.d;
import io.codetail.widget.RevealFrameLayout;

/**
 * Acts as the listener for its own toolbar, level list and multi-mode list, registering itself on
 * each in onViewCreated and onActivityCreated.
 */
public abstract class AbsMenuFragment extends BaseFragment
        implements Toolbar.OnMenuItemClickListener, LevelsView.LevelListener,
        MultiModesView.MultiModeListener {

    /**
     * Set by the host through setListener; it may be null, in which case the layout notification
     * is skipped.
     */
    protected FragmentListener listener;

    @BindView(R.id.menu_toolbar)
    Toolbar           mToolbar;
    @BindView(R.id.menu_players_one)
    CheckableImageView mPlayerOne;
    @BindView(R.id.menu_players_two)
    CheckableImageView mPlayerTwo;
    @BindView(R.id.menu_levels)
    LevelsView         mLevelsView;
    @BindView(R.id.menu_multi_modes)
    MultiModesView     mMultiModesView;
    @BindView(R.id.menu_reveal_layout)
    RevealFrameLayout  mRevealLayout;
    @BindView(R.id.menu_options_container)
    FrameLayout        mOptionsContainer;

    /**
     * 0 while the one-player level list is shown and 1 while the two-player mode list is shown; a
     * player button only acts when tapping it would change this value.
     */
    private int selectedMode;

    public final void setListener(FragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu, container, false);
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must come before the two setters below, since it is what fills mLevelsView and
        // mMultiModesView.
        ButterKnife.bind(this, view);
        mLevelsView.setLevelListener(this);
        mMultiModesView.setMultiModeListener(this);
        // Reset on every view creation to match the checked state that onActivityCreated() sets.
        selectedMode = 0;

        // One-shot layout listener: it removes itself on the first callback, so the host is told
        // about this fragment once, after the views have been laid out.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (listener != null) {
                    listener.onFragment(AbsMenuFragment.this);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Inflate Menu
        mToolbar.inflateMenu(R.menu.menu_main);
        mToolbar.setOnMenuItemClickListener(this);
        mToolbar.setTitle("");
        updateMenuItems();

        // Player One is the default selected
        mPlayerOne.setChecked(true);
        mPlayerTwo.setChecked(false);
        // Made invisible rather than gone, so it keeps its laid-out size, which swapViews reads
        // when it builds the animator for this view.
        mMultiModesView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onLevelSelected(Difficulty difficulty) {
        // When the host is any other activity, a level tap does nothing.
        if (getActivity() instanceof AbsHomeActivity) {
            ((AbsHomeActivity) getActivity()).startSingleGame(difficulty);
        }
    }

    @Override
    public final void onMultiModeSelected(GameMode gameMode) {
        // Uses the same guard as onLevelSelected, and passes the chosen mode on unchanged.
        if (getActivity() instanceof AbsHomeActivity) {
            ((AbsHomeActivity) getActivity()).startGameMode(gameMode);
        }
    }

    public abstract float getRevealY();
    public abstract int   getRevealSize();

    @OnClick(R.id.menu_players_one)
    void onPayerOneClick() {
        // Acts only when no swap is running and the two-player list is showing; for example, from
        // selectedMode 1 it moves to 0, flips the checked states and swaps the mode list out for
        // the level list.
        if (!animating && selectedMode == 1) {
            selectedMode = 0;
            mPlayerOne.setChecked(true);
            mPlayerTwo.setChecked(false);
            swapViews(mMultiModesView, mLevelsView);
        }
    }

    @OnClick(R.id.menu_players_two)
    void onPayerTwoClick() {
        // Mirror of onPayerOneClick: from selectedMode 0 it moves to 1 and swaps the level list
        // out for the mode list.
        if (!animating && selectedMode == 0) {
            selectedMode = 1;
            mPlayerOne.setChecked(false);
            mPlayerTwo.setChecked(true);
            swapViews(mLevelsView, mMultiModesView);
        }
    }

    /**
     * Set to true by the hide animator's listener and back to false by the reveal listener, so the
     * player buttons are locked while a swap runs.
     */
    boolean animating;

    /**
     * Chains two animators: the hide animator is started on hideView, and the animator for
     * showView is only built and started when the hide listener's callback a fires.
     */
    private void swapViews(View hideView, final View showView) {
        final b_2 hideAnimator = createHideAnimator(hideView);
        hideAnimator.a(new EmptyAnimatorListener() {
            @Override
            public final void a() {
                // The arguments are the view's centre, 0 and its larger side; for a 400 by 300
                // view that gives 200, 150, 0 and 400.
                b_2 revealAnimator = d.a(showView,
                        showView.getWidth() / 2, showView.getHeight() / 2,
                        0, Math.max(showView.getWidth(), showView.getHeight()));
                revealAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                revealAnimator.setDuration(350);
                revealAnimator.a(new EmptyAnimatorListener() {
                    @Override
                    public final void b() {
                        // The incoming view was left INVISIBLE by onActivityCreated or by an
                        // earlier hide, so callback b makes it visible.
                        showView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public final void a() {
                        super.a();
                        // Releases the lock that createHideAnimator set, so the player buttons
                        // respond again.
                        animating = false;
                    }
                });
                revealAnimator.start();
            }
        });
        hideAnimator.start();
    }

    /**
     * Builds the animator for the outgoing view with the same 350 ms duration and interpolator as
     * the incoming one; its listener raises animating in callback b and sets the view INVISIBLE in
     * callback a.
     */
    private b_2 createHideAnimator(final View view) {
        // Passes the view's centre, its width and 0; a 400 by 300 view gives 200, 150, 400 and 0,
        // which reverses the pair used for the incoming view and uses the width rather than the
        // larger side.
        final b_2 circularHideAnimation = d.a(view,
                view.getWidth() / 2, view.getHeight() / 2, view.getWidth(), 0);
        circularHideAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        circularHideAnimation.setDuration(350);
        circularHideAnimation.a(new EmptyAnimatorListener() {
            @Override
            public final void b() {
                super.b();
                animating = true;
            }

            @Override
            public final void a() {
                view.setVisibility(View.INVISIBLE);
            }
        });
        return circularHideAnimation;
    }

    /**
     * Requires the menu inflated in onActivityCreated(), since findItem returns null for a missing
     * item.
     * Visibility reflects sign-in and purchase state only at call time.
     */
    public final void updateMenuItems() {
        MenuItem    removeAds     = mToolbar.getMenu().findItem(R.id.action_remove_ads);
        MenuItem    logout        = mToolbar.getMenu().findItem(R.id.action_logout);
        MenuItem    login         = mToolbar.getMenu().findItem(R.id.action_login);
        MenuItem    leaderboard   = mToolbar.getMenu().findItem(R.id.action_leaderboard);
        MenuItem    achievement   = mToolbar.getMenu().findItem(R.id.action_achievement);
        // Read once, so that logout, leaderboard and achievement are all shown together, and login
        // is shown exactly when those three are hidden.
        boolean     loggedIn      = SignInManager.isSignedIn();

        // The remove-ads item stays visible until the preferences record a purchase.
        removeAds.setVisible(!GamePreferences.sInstance.isPurchased());
        logout.setVisible(loggedIn);
        login.setVisible(!loggedIn);
        leaderboard.setVisible(loggedIn);
        achievement.setVisible(loggedIn);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Each handled item returns true except remove ads, which breaks out to the final return
        // false, the same result as any unknown id.
        switch (item.getItemId()) {
            case R.id.action_logout:
                SignInManager.signOut();
                return true;

            case R.id.action_login:
                SignInManager.connect();
                return true;

            case R.id.action_leaderboard:
                // Both games actions take apiClient from the SignInManager singleton; their
                // request codes are not checked in onActivityResult, which looks only at the
                // result code.
                startActivityForResult(com.google.android.gms.games.a_2.i.a(SignInManager.instance.apiClient,
                        getString(R.string.leaderboard_ranking_id)), 21290);
                return true;

            case R.id.action_achievement:
                startActivityForResult(com.google.android.gms.games.a_2.g.a(SignInManager.instance.apiClient), 12891);
                return true;

            case R.id.action_rate: {
                AnalyticsHelper.trackEvent("menu", "rate");

                Context  context = getContext();
                String   pack    = context.getPackageName();

                // The market URI opens the store app, and if no activity can handle it, the web
                // store URL from PlayStoreLinks is opened instead.
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pack)));
                } catch (ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PlayStoreLinks.getStoreUrl(context))));
                }
                return true;
            }
            case R.id.action_policy:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.policy_url))));
                return true;

            case R.id.action_remove_ads: {
                // Cast without the instanceof check that onLevelSelected uses, so this item
                // expects an AbsHomeActivity host.
                AbsHomeActivity activity = (AbsHomeActivity) getActivity();
                activity.billingClient.purchase(activity, "remove_ads", "inapp");
                break;
            }
        }

        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The check below applies to every request code, including the leaderboard and achievement
        // screens started from onMenuItemClick.
        super.onActivityResult(requestCode, resultCode, intent);

        // The games client asked for a reconnect, so the user is signed out
        if (resultCode == 10001) {
            SignInManager.signOut();
        }
    }

    @OnClick(R.id.menu_share)
    void onShareClick() {
        AnalyticsHelper.trackEvent("menu", "share");

        Intent  share   = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");

        String  subject = getString(R.string.share_subject);
        // The share_body string is used as a format pattern, with the store URL as its single
        // argument.
        String  body    = String.format(getString(R.string.share_body),
                PlayStoreLinks.getStoreUrl(getContext()));
        share.putExtra(Intent.EXTRA_SUBJECT, subject);
        share.putExtra(Intent.EXTRA_TEXT, body);

        // Started directly as ACTION_SEND with a plain-text type, so the system chooses the
        // receiving app.
        startActivity(share);
    }
}
