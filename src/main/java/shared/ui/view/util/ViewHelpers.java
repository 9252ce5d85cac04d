/*
 * Passes five view helpers straight through to ViewUtils with the same arguments and results.
 */
package shared.ui.view.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import common.util.text.builder.ViewUtils;

import java.util.List;
import java.util.Map;

public class ViewHelpers {
    /**
     * Stores the icon id as a decimal string under key, appends the row, and returns i + step; i 3
     * with step 1 returns 4.
     */
    public static <T> int addMenuItem(int icon, Map<String, ? super String> map, String key, List<T> list, T row, int i, int step) { return ViewUtils.addMenuItem(icon, map, key, list, row, i, step); }
    public static void setWindowBackground(int color, Window w) { ViewUtils.setWindowBackground(color, w); }
    public static String bufferToString(StringBuffer sb, String tag) { return ViewUtils.bufferToString(sb, tag); }
    public static void appendAndSetText(StringBuilder sb, String a, TextView v) { ViewUtils.appendAndSetText(sb, a, v); }
    /**
     * Color.parseColor throws IllegalArgumentException on an unknown color string, before the view
     * lookup.
     */
    public static View tintAndFindView(String color, Drawable d, View v, int id) { return ViewUtils.tintAndFindView(color, d, v, id); }
}
