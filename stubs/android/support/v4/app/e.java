/*
 * Stand-in for the support library's Fragment, which is served only from Google's own repository.
 * It stands on the framework's android.app.Fragment, so <fragment> tags in layouts work. The
 * project overrides both the framework callbacks and their short names, so each framework callback
 * calls its short twin.
 */
package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class e extends android.app.Fragment {

    /** The fragment's view, once created. */
    public View S;
    /** The arguments given through e(Bundle). */
    public Bundle q_2;
    /** Whether the fragment is hidden. */
    public boolean K;

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onViewCreated */
    public void a(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        S = view;
        a(view, savedInstanceState);
    }

    /** onActivityCreated */
    public void c(Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        c(savedInstanceState);
    }

    /** onPause */
    public void p() {
    }

    @Override
    public void onPause() {
        super.onPause();
        p();
    }

    /** onDestroyView */
    public void q() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        q();
    }

    /** onActivityResult */
    public void a(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        K = hidden;
    }

    /** getActivity */
    public final f k() {
        return (f) getActivity();
    }

    /** getContext */
    public final Context j() {
        return getActivity();
    }

    /** getString */
    public final String a(int resId) {
        return getString(resId);
    }

    /** setArguments */
    public final void e(Bundle args) {
        q_2 = args;
        setArguments(args);
    }

    /** isAdded */
    public final boolean m() {
        return isAdded();
    }
}
