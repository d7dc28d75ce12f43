package com.lanroto.connect4.common;

import android.graphics.Point;

// Accessor types: 1 = x, 2 = y, 3 = x and y
public class PointAccessor implements a.a.d {

    /**
     * Copies the Point's coordinates into vecOutput and returns the count written: 2 for type 3, 1
     * for types 1 and 2, and -1 for other codes when assertions are disabled.
     */
    @Override
    public final int a(Object o, int fillType, float[] vecOutput) {
        Point target = ((Point) o);
        switch (fillType) {
            case 3:
                vecOutput[0] = target.x;
                vecOutput[1] = target.y;
                return 2;
            case 1:
                vecOutput[0] = target.x;
                return 1;
            case 2:
                vecOutput[0] = target.y;
                return 1;
            default:
                assert false;
                return -1;
        }
    }

    @Override
    public final void b(Object o, int setType, float[] newValues) {
        Point target = (Point) o;
        switch (setType) {
            case 3:
                target.x = (int) newValues[0];
                target.y = (int) newValues[1];
                break;
            case 1:
                target.x = (int) newValues[0];
                break;
            case 2:
                target.y = (int) newValues[0];
                break;
            default:
                assert false;
                break;
        }
    }
}
