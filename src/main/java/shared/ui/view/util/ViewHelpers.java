package shared.ui.view.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import common.util.text.builder.ViewUtils;

import java.util.List;
import java.util.Map;

public class ViewHelpers {
    public static <T> int addMenuItem(int icon, Map<String, ? super String> map, String key, List<T> list, T row, int i, int step) { return ViewUtils.addMenuItem(icon, map, key, list, row, i, step); }
    public static void applyWindowFlag(int color, Window w) { ViewUtils.applyWindowFlag(color, w); }
    public static String bufferToString(StringBuffer sb, String tag) { return ViewUtils.bufferToString(sb, tag); }
    public static void setAgeSex(StringBuilder sb, String a, TextView v) { ViewUtils.setAgeSex(sb, a, v); }
    public static View setTitleStyle(String color, Drawable d, View v, int id) { return ViewUtils.setTitleStyle(color, d, v, id); }
}
