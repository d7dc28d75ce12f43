package com.lanroto.connect4.ui.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: binds the annotated views once the view exists, so they are there
 * for c(Bundle), and unbinds them with the view.
 */
public abstract class BaseFragment extends android.support.v4.app.e {

    private Unbinder unbinder;

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void q() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.q();
    }
}
