/*
 * Converts a color string with Color.parseColor, returning white whenever parsing throws, for
 * example on null or unrecognized input.
 */
package store.dpos.com.utils;

import android.graphics.Color;

public class ColorUtil {

    public static int parseColor(String value) {
        int color = Color.WHITE;
        try {
            color = Color.parseColor(value);
        } catch (Exception e) {
            //return white color by default
        }

        return color;
    }
}
