/*
 * Builds a dialog titled R.string.progress_title that shows the given content. The callback and a
 * cancel label are added only when a callback is passed, so a null callback gives a dialog without
 * the cancel text.
 */
package com.lanroto.connect4.common;

import android.content.Context;

import com.afollestad.materialdialogs.f;
import com.lanroto.connect4.R;

public final class ProgressDialogHelper {

    public static f createProgressDialog(Context context, String content, f.j progressCallback) {
        f.a_2 builder = new f.a_2(context)
                .b()
                .a(R.string.progress_title)
                .a(content)
                .c()
                .d();

        if (progressCallback != null) {
            builder.b(progressCallback)
                    .e(R.string.cancel);
        }

        return builder.e();
    }
}
