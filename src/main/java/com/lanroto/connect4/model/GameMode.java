/*
 * Lists the multiplayer modes, each with a large icon, a small icon and a name, all resource ids.
 */
package com.lanroto.connect4.model;

import com.lanroto.connect4.common.CommonResources.DrawableResources;
import com.lanroto.connect4.common.CommonResources.StringResources;

/**
 * Enum for all the game modes.
 */
public enum GameMode{
    BLUETOOTH(DrawableResources.multi_modes_bt, DrawableResources.ic_multi_modes_bt_small, StringResources.bluetooth),
    /**
     * Game compares its mode with this constant to tell whether two players share one phone.
     */
    SAME_PHONE(DrawableResources.multi_modes_same, DrawableResources.ic_multi_modes_same_small, StringResources.same_phone),
    INTERNET(DrawableResources.ic_multi_modes_web, DrawableResources.ic_multi_modes_web_small, StringResources.internet),
    WIFI(DrawableResources.multi_modes_wifi, DrawableResources.ic_multi_modes_wifi_small, StringResources.wifi);

    public int icon, iconSmall, name;

    GameMode(int icon, int iconSmall, int name){
        this.icon = icon;
        this.iconSmall = iconSmall;
        this.name = name;
    }

    /**
     * Returns every constant in declaration order, as a new array on each call.
     */
    public static GameMode[] getAll(){
        return GameMode.values();
    }
}
