/*
 * Launcher that opens the tablet or phone home screen, as DeviceUtils.isTablet decides, and then
 * closes itself.
 */
package com.lanroto.connect4.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanroto.connect4.common.DeviceUtils;

/**
 * Main activity of the game.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(
			DeviceUtils.isTablet(this) ?
				new Intent(this, HomeTabletActivity.class) :
				new Intent(this, HomePhoneActivity.class)
		);
		// Removes this launcher from the back stack.
		finish();
	}


}
