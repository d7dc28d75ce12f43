/*
 * Callback interface through which sign-in code reports account events, errors, messages and
 * status codes back to its owner; the nested ResultListener reports whether a request carrying an
 * Option succeeded or failed.
 */
package com.lanroto.connect4.online.games.signin;

import com.lanroto.connect4.model.Option;

public interface GameEventListener {

    /**
     * Called when sign-in succeeds.
     */
    void onSignInSuccess();

    /**
     * Called when sign-in fails.
     */
    void onSignInFailure();

    /**
     * Called when sign-out occurs.
     */
    void onSignOut();

    void onLeaderboardState(String leaderboardId, boolean result);

    /**
     * BaseSignInHelper.handleBytes sends negative status codes here and non-negative ones to
     * onStatusCode.
     */
    void onError(int errorCode);

    void onMessage(String message);

    void onStatusCode(int statusCode);

    interface ResultListener {

        void onRequestSucceeded(Option option);

        void onRequestFailed(Option option);
    }
}
