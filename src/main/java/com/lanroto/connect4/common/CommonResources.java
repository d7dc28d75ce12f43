/*
 * Copies chosen R ids into static int fields of two nested holders: label strings for the four
 * difficulties and four play modes, and drawables for the modes' icons. Callers read the ids here,
 * and the values are the generated R constants.
 */
package com.lanroto.connect4.common;

import com.lanroto.connect4.R;

/**
 * Resource ids the models name.
 */
public final class CommonResources {

    /**
     * The first four are difficulty labels and the last four are mode labels, in the same mode
     * order as the drawables below.
     */
    public static final class StringResources {
        public static final int easy = R.string.easy;
        public static final int medium = R.string.medium;
        public static final int hard = R.string.hard;
        public static final int insane = R.string.insane;
        public static final int bluetooth = R.string.bluetooth;
        public static final int same_phone = R.string.same_phone;
        public static final int internet = R.string.internet;
        public static final int wifi = R.string.wifi;
    }

    /**
     * Each mode has a pair of ids, a full icon followed by its _small variant, so the eight fields
     * form four pairs.
     */
    public static final class DrawableResources {
        public static final int multi_modes_bt = R.drawable.multi_modes_bt;
        public static final int ic_multi_modes_bt_small = R.drawable.ic_multi_modes_bt_small;
        public static final int multi_modes_same = R.drawable.multi_modes_same;
        public static final int ic_multi_modes_same_small = R.drawable.ic_multi_modes_same_small;
        public static final int ic_multi_modes_web = R.drawable.ic_multi_modes_web;
        public static final int ic_multi_modes_web_small = R.drawable.ic_multi_modes_web_small;
        public static final int multi_modes_wifi = R.drawable.multi_modes_wifi;
        public static final int ic_multi_modes_wifi_small = R.drawable.ic_multi_modes_wifi_small;
    }
}
