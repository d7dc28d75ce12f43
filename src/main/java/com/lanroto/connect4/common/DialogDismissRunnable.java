/*
 * Runnable that calls dismiss() on the dialog it was given, whenever it is run.
 */
package com.lanroto.connect4.common;

import com.afollestad.materialdialogs.f;

public final class DialogDismissRunnable implements Runnable {

	final f dialog;

	public DialogDismissRunnable(f dialog) {
		this.dialog = dialog;
	}

    @Override
	public final void run() {
		dialog.dismiss();
	}
}
