/*
 * Stores the top and bottom ad switches as booleans under "top_ad" and "bottom_ad" in the private
 * "pref" shared preferences.
 */
package com.bridenix.footballlive.common;

import android.content.Context;

public final class AdPreferences {

    public static void setTopAdEnabled(Context context, boolean enabled) {
        // Writes only when the value differs from the stored one, which reads as true when unset,
        // so enabling an unset key writes nothing; commit writes synchronously.
        if (context.getSharedPreferences("pref", Context.MODE_PRIVATE).getBoolean("top_ad", true) != enabled) {
            context.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putBoolean("top_ad", enabled).commit();
        }

    }

    public static void setBottomAdEnabled(Context context, boolean enabled) {
        // The bottom switch follows the same compare-then-commit rule, also with a default of
        // true.
        if (context.getSharedPreferences("pref", Context.MODE_PRIVATE).getBoolean("bottom_ad", true) != enabled) {
            context.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putBoolean("bottom_ad", enabled).commit();
        }

    }
}
