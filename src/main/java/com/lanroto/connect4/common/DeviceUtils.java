package com.lanroto.connect4.common;

import android.content.Context;

import com.lanroto.connect4.R;

public final class DeviceUtils {

    /**
     * Detect if the device is a tablet
     */
    public static boolean isTablet(Context context) {
        // Read from a boolean resource, so the answer follows the resource qualifiers selected for
        // the device.
        return context.getResources().getBoolean(R.bool.is_tablet);
    }
}
