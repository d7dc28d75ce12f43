package com.lanroto.connect4.ui.activity;

import android.support.v4.app.Fragment;

/**
 * Interface to pass the activity the new fragment created.
 *
 */
public interface FragmentListener {

	/** Pass the new created fragment back to the main activity,
	 * @param fragment Created fragment.
	 */
	void onFragment(Fragment fragment);

}
