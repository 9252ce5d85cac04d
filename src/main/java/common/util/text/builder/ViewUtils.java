package common.util.text.builder;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenrira.helper.ActivityHelper;

import java.util.List;
import java.util.Map;

/**
 * The app's small idioms.
 */
public class ViewUtils {

    public static StringBuilder newBuilder(String s) { return new StringBuilder(s); }

    /** prefix + base + path */
    public static String concat(StringBuilder sb, String base, String path) { return sb.append(base).append(path).toString(); }

    /** prefix + the auth root (pref "url") + path */
    public static String buildUrl(ActivityHelper helper, StringBuilder sb, String path) { return concat(sb, helper.getBaseUrl(), path); }

    /** Stores prefix + value under key. */
    public static void appendAndSave(StringBuilder sb, String value, ActivityHelper helper, String key) { helper.putString(key, sb.append(value).toString()); }

    public static String textOf(TextView v) { return v.getText().toString(); }

    public static void setWindowBackground(int color, Window w) { w.setBackgroundDrawable(new ColorDrawable(color)); }

    /** Shows prefix + a + b in the view. */
    public static void appendAndSetText(StringBuilder sb, String a, String b, TextView v) { v.setText(sb.append(a).append(b).toString()); }
    public static void appendAndSetText(StringBuilder sb, String a, TextView v) { v.setText(sb.append(a).toString()); }

    /** Logs the response under tag and returns it. */
    public static String bufferToString(StringBuffer sb, String tag) { Log.d(tag, sb.toString()); return sb.toString(); }

    /** Puts the extra on the intent and returns a new, empty Bundle. */
    public static Bundle putExtraAndCreateBundle(Intent i, String key, String value) { i.putExtra(key, value); return new Bundle(); }

    /** Logs prefix + the spinner's selected item (or the value itself) under tag. */
    public static void appendAndLog(Object v, StringBuilder sb, String tag) {
        Log.d(tag, sb.append(v instanceof Spinner ? ((Spinner) v).getSelectedItem() : v).toString());
    }

    /** Tints the drawable with the color and returns the view's child with that id. */
    public static View tintAndFindView(String color, Drawable d, View v, int id) { d.setTint(Color.parseColor(color)); return v.findViewById(id); }

    public static Intent createSpeechIntent(String action, String key, String value) { return new Intent(action).putExtra(key, value); }

    /** Puts the icon id into the row, adds the row to the list and returns the next index. */
    public static <T> int addMenuItem(int icon, Map<String, ? super String> map, String key, List<T> list, T row, int i, int step) {
        map.put(key, Integer.toString(icon));
        list.add(row);
        return i + step;
    }
}
