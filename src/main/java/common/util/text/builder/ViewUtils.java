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
 * The app's small idioms, each kept under the many names its callers use.
 */
public class ViewUtils {

    public static StringBuilder newBuilder(String s) { return new StringBuilder(s); }
    public static StringBuilder builderOf(String s) { return newBuilder(s); }
    public static StringBuilder startBuilder(String s) { return newBuilder(s); }
    public static StringBuilder createBuilder(String s) { return newBuilder(s); }
    public static StringBuilder newStringBuilder(String s) { return newBuilder(s); }
    public static StringBuilder d(String s) { return newBuilder(s); }
    public static StringBuilder toStringBuilder(String s) { return newBuilder(s); }
    public static StringBuilder formatLabel(String s) { return newBuilder(s); }
    public static StringBuilder getUrlPrefix(String s) { return newBuilder(s); }
    public static StringBuilder htmlBold(String s) { return newBuilder(s); }
    public static StringBuilder bold(String s) { return newBuilder(s); }
    public static StringBuilder htmlBuilder(String s) { return newBuilder(s); }
    public static StringBuilder startBold(String s) { return newBuilder(s); }

    /** prefix + base + path */
    public static String concat(StringBuilder sb, String base, String path) { return sb.append(base).append(path).toString(); }
    public static String q(StringBuilder sb, String base, String path) { return concat(sb, base, path); }
    public static String appendAll(StringBuilder sb, String base, String path) { return concat(sb, base, path); }
    public static String buildUrl(StringBuilder sb, String base, String path) { return concat(sb, base, path); }
    public static String appendAndBuild(StringBuilder sb, String base, String path) { return concat(sb, base, path); }

    /** prefix + the auth root (pref "url") + path */
    public static String buildUrl(ActivityHelper helper, StringBuilder sb, String path) { return concat(sb, helper.getBaseUrl(), path); }
    public static String appendBaseUrl(ActivityHelper helper, StringBuilder sb, String path) { return buildUrl(helper, sb, path); }
    public static String appendAndBuild(ActivityHelper helper, StringBuilder sb, String path) { return buildUrl(helper, sb, path); }
    public static String buildRequestUrl(ActivityHelper helper, StringBuilder sb, String path) { return buildUrl(helper, sb, path); }
    public static String o(ActivityHelper helper, StringBuilder sb, String path) { return buildUrl(helper, sb, path); }
    public static String appendUrl(ActivityHelper helper, StringBuilder sb, String path) { return buildUrl(helper, sb, path); }

    /** Stores prefix + value under key. */
    public static void appendAndSave(StringBuilder sb, String value, ActivityHelper helper, String key) { helper.putString(key, sb.append(value).toString()); }
    public static void appendAndStore(StringBuilder sb, String value, ActivityHelper helper, String key) { appendAndSave(sb, value, helper, key); }
    public static void h(StringBuilder sb, String value, ActivityHelper helper, String key) { appendAndSave(sb, value, helper, key); }
    public static void storeAppended(StringBuilder sb, String value, ActivityHelper helper, String key) { appendAndSave(sb, value, helper, key); }
    public static void saveAppended(StringBuilder sb, String value, ActivityHelper helper, String key) { appendAndSave(sb, value, helper, key); }
    public static void saveToken(StringBuilder sb, String value, ActivityHelper helper, String key) { appendAndSave(sb, value, helper, key); }
    public static void saveValue(StringBuilder sb, String value, ActivityHelper helper, String key) { appendAndSave(sb, value, helper, key); }
    public static void saveJoined(StringBuilder sb, String value, ActivityHelper helper, String key) { appendAndSave(sb, value, helper, key); }
    public static void appendAndPut(StringBuilder sb, String value, ActivityHelper helper, String key) { appendAndSave(sb, value, helper, key); }
    public static void appendAndPutString(StringBuilder sb, String value, ActivityHelper helper, String key) { appendAndSave(sb, value, helper, key); }
    public static void storeToken(StringBuilder sb, String value, ActivityHelper helper, String key) { appendAndSave(sb, value, helper, key); }

    public static String textOf(TextView v) { return v.getText().toString(); }
    public static String getText(TextView v) { return textOf(v); }
    public static String getInputText(TextView v) { return textOf(v); }
    public static String inputTextOf(TextView v) { return textOf(v); }
    public static String readText(TextView v) { return textOf(v); }
    public static String readAutoCompleteText(TextView v) { return textOf(v); }
    public static String autoCompleteTextOf(TextView v) { return textOf(v); }
    public static String getSelectedText(TextView v) { return textOf(v); }
    public static String labelOf(TextView v) { return textOf(v); }
    public static String getLabelText(TextView v) { return textOf(v); }
    public static String normalizeValue(TextView v) { return textOf(v); }
    public static String viewTextOf(TextView v) { return textOf(v); }
    public static String editTextOf(TextView v) { return textOf(v); }
    public static String readInput(TextView v) { return textOf(v); }
    public static String readOptionalText(TextView v) { return textOf(v); }
    public static String m(TextView v) { return textOf(v); }
    public static String l(TextView v) { return textOf(v); }

    public static void setWindowBackground(int color, Window w) { w.setBackgroundDrawable(new ColorDrawable(color)); }
    public static void setWindowColor(int color, Window w) { setWindowBackground(color, w); }
    public static void applyWindowStyle(int color, Window w) { setWindowBackground(color, w); }
    public static void applyWindowFlags(int color, Window w) { setWindowBackground(color, w); }
    public static void applyWindowFlag(int color, Window w) { setWindowBackground(color, w); }
    public static void setWindowStyle(int color, Window w) { setWindowBackground(color, w); }
    public static void setWindowFlag(int color, Window w) { setWindowBackground(color, w); }
    public static void configureWindow(int color, Window w) { setWindowBackground(color, w); }
    public static void W_TranspaRant(int color, Window w) { setWindowBackground(color, w); }
    public static void setupWindow(int color, Window w) { setWindowBackground(color, w); }
    public static void styleWindow(int color, Window w) { setWindowBackground(color, w); }
    public static void setWindowFeature(int color, Window w) { setWindowBackground(color, w); }
    public static void applyDialogWindow(int color, Window w) { setWindowBackground(color, w); }
    public static void setWindowBackgroundColor(int color, Window w) { setWindowBackground(color, w); }
    public static void setTransparentBackground(int color, Window w) { setWindowBackground(color, w); }
    public static void applyWindowBackground(int color, Window w) { setWindowBackground(color, w); }
    public static void setWindowFlags(int color, Window w) { setWindowBackground(color, w); }
    public static void applyWindowMode(int color, Window w) { setWindowBackground(color, w); }
    public static void setBackgroundColor(int color, Window w) { setWindowBackground(color, w); }

    /** Shows prefix + a + b in the view. */
    public static void appendAndSetText(StringBuilder sb, String a, String b, TextView v) { v.setText(sb.append(a).append(b).toString()); }
    public static void appendAndSetText(StringBuilder sb, String a, TextView v) { v.setText(sb.append(a).toString()); }
    public static void setAgeSexText(StringBuilder sb, String a, TextView v) { appendAndSetText(sb, a, v); }
    public static void setAgeSex(StringBuilder sb, String a, TextView v) { appendAndSetText(sb, a, v); }
    public static void setAgeSexLabel(StringBuilder sb, String a, TextView v) { appendAndSetText(sb, a, v); }
    public static void setAgeAndGender(StringBuilder sb, String a, TextView v) { appendAndSetText(sb, a, v); }
    public static void setAgeGender(StringBuilder sb, String a, TextView v) { appendAndSetText(sb, a, v); }
    public static void setLabel(StringBuilder sb, String a, TextView v) { appendAndSetText(sb, a, v); }
    public static void setAgeAndSex(StringBuilder sb, String a, TextView v) { appendAndSetText(sb, a, v); }
    public static void appendAgeSex(StringBuilder sb, String a, TextView v) { appendAndSetText(sb, a, v); }
    public static void setLabeledText(StringBuilder sb, String a, TextView v) { appendAndSetText(sb, a, v); }
    public static void appendPairAndSetText(StringBuilder sb, String a, String b, TextView v) { appendAndSetText(sb, a, b, v); }
    public static void setPatientHeader(StringBuilder sb, String a, String b, TextView v) { appendAndSetText(sb, a, b, v); }
    public static void appendNameLabel(StringBuilder sb, String a, String b, TextView v) { appendAndSetText(sb, a, b, v); }
    public static void setNameLabel(StringBuilder sb, String a, String b, TextView v) { appendAndSetText(sb, a, b, v); }
    public static void setPatientLabel(StringBuilder sb, String a, String b, TextView v) { appendAndSetText(sb, a, b, v); }
    public static void appendWithSuffixAndSetText(StringBuilder sb, String a, String b, TextView v) { appendAndSetText(sb, a, b, v); }
    public static void appendTwoAndSetText(StringBuilder sb, String a, String b, TextView v) { appendAndSetText(sb, a, b, v); }

    /** Logs the response under tag and returns it. */
    public static String bufferToString(StringBuffer sb, String tag) { Log.d(tag, sb.toString()); return sb.toString(); }
    public static String extractResponse(StringBuffer sb, String tag) { return bufferToString(sb, tag); }
    public static String extractTag(StringBuffer sb, String tag) { return bufferToString(sb, tag); }
    public static String extractValue(StringBuffer sb, String tag) { return bufferToString(sb, tag); }
    public static String logAndGetString(StringBuffer sb, String tag) { return bufferToString(sb, tag); }
    public static String logAndReturn(StringBuffer sb, String tag) { return bufferToString(sb, tag); }
    public static String toText(StringBuffer sb, String tag) { return bufferToString(sb, tag); }
    public static String toResponseText(StringBuffer sb, String tag) { return bufferToString(sb, tag); }
    public static String getResponseValue(StringBuffer sb, String tag) { return bufferToString(sb, tag); }
    public static String toLoggedString(StringBuffer sb, String tag) { return bufferToString(sb, tag); }
    public static String toStringWithTag(StringBuffer sb, String tag) { return bufferToString(sb, tag); }
    public static String toStringWithLog(StringBuffer sb, String tag) { return bufferToString(sb, tag); }
    public static String logAndToString(StringBuffer sb, String tag) { return bufferToString(sb, tag); }
    public static String toResponseString(StringBuffer sb, String tag) { return bufferToString(sb, tag); }
    public static String extractBody(StringBuffer sb, String tag) { return bufferToString(sb, tag); }
    public static String getTagValue(StringBuffer sb, String tag) { return bufferToString(sb, tag); }
    public static String getStringField(StringBuffer sb, String tag) { return bufferToString(sb, tag); }

    /** Puts the extra on the intent and returns a new, empty Bundle. */
    public static Bundle putExtraAndCreateBundle(Intent i, String key, String value) { i.putExtra(key, value); return new Bundle(); }
    public static Bundle putExtraWithBundle(Intent i, String key, String value) { return putExtraAndCreateBundle(i, key, value); }
    public static Bundle putExtraAndNewBundle(Intent i, String key, String value) { return putExtraAndCreateBundle(i, key, value); }
    public static Bundle putBundleString(Intent i, String key, String value) { return putExtraAndCreateBundle(i, key, value); }
    public static Bundle packBundle(Intent i, String key, String value) { return putExtraAndCreateBundle(i, key, value); }
    public static Bundle createBundle(Intent i, String key, String value) { return putExtraAndCreateBundle(i, key, value); }
    public static Bundle putExtraInNewBundle(Intent i, String key, String value) { return putExtraAndCreateBundle(i, key, value); }
    public static Bundle putBundle(Intent i, String key, String value) { return putExtraAndCreateBundle(i, key, value); }

    /** Logs prefix + the spinner's selected item (or the value itself) under tag. */
    public static void appendAndLog(Object v, StringBuilder sb, String tag) {
        Log.d(tag, sb.append(v instanceof Spinner ? ((Spinner) v).getSelectedItem() : v).toString());
    }
    public static void appendSelection(Object v, StringBuilder sb, String tag) { appendAndLog(v, sb, tag); }
    public static void logSelection(Object v, StringBuilder sb, String tag) { appendAndLog(v, sb, tag); }
    public static void appendTo(Object v, StringBuilder sb, String tag) { appendAndLog(v, sb, tag); }
    public static void appendAndShow(Object v, StringBuilder sb, String tag) { appendAndLog(v, sb, tag); }
    public static void appendAndApply(Object v, StringBuilder sb, String tag) { appendAndLog(v, sb, tag); }
    public static void appendValue(Object v, StringBuilder sb, String tag) { appendAndLog(v, sb, tag); }
    public static void appendSelectionAndLog(Object v, StringBuilder sb, String tag) { appendAndLog(v, sb, tag); }
    public static void reportSelection(Object v, StringBuilder sb, String tag) { appendAndLog(v, sb, tag); }
    public static void appendSelectedItem(Object v, StringBuilder sb, String tag) { appendAndLog(v, sb, tag); }
    public static void appendSelectedAndLog(Object v, StringBuilder sb, String tag) { appendAndLog(v, sb, tag); }
    public static void appendText(Object v, StringBuilder sb, String tag) { appendAndLog(v, sb, tag); }
    public static void logAppended(Object v, StringBuilder sb, String tag) { appendAndLog(v, sb, tag); }
    public static void appendAndReport(Object v, StringBuilder sb, String tag) { appendAndLog(v, sb, tag); }
    public static void appendLine(Object v, StringBuilder sb, String tag) { appendAndLog(v, sb, tag); }
    public static void appendAndDisplay(Object v, StringBuilder sb, String tag) { appendAndLog(v, sb, tag); }
    public static void appendAndSet(Object v, StringBuilder sb, String tag) { appendAndLog(v, sb, tag); }
    public static void complete(Object v, StringBuilder sb, String tag) { appendAndLog(v, sb, tag); }
    public static void f(Object v, StringBuilder sb, String tag) { appendAndLog(v, sb, tag); }

    /** Tints the drawable with the color and returns the view's child with that id. */
    public static View tintAndFindView(String color, Drawable d, View v, int id) { d.setTint(Color.parseColor(color)); return v.findViewById(id); }
    public static View findHeaderTitle(String color, Drawable d, View v, int id) { return tintAndFindView(color, d, v, id); }
    public static View styleHeader(String color, Drawable d, View v, int id) { return tintAndFindView(color, d, v, id); }
    public static View setHeaderTitle(String color, Drawable d, View v, int id) { return tintAndFindView(color, d, v, id); }
    public static View findTintedText(String color, Drawable d, View v, int id) { return tintAndFindView(color, d, v, id); }
    public static View findColoredText(String color, Drawable d, View v, int id) { return tintAndFindView(color, d, v, id); }
    public static View findTextView(String color, Drawable d, View v, int id) { return tintAndFindView(color, d, v, id); }
    public static View styleHeaderText(String color, Drawable d, View v, int id) { return tintAndFindView(color, d, v, id); }
    public static View setHeaderText(String color, Drawable d, View v, int id) { return tintAndFindView(color, d, v, id); }
    public static View setTitleText(String color, Drawable d, View v, int id) { return tintAndFindView(color, d, v, id); }
    public static View setTitleStyle(String color, Drawable d, View v, int id) { return tintAndFindView(color, d, v, id); }

    public static Intent createSpeechIntent(String action, String key, String value) { return new Intent(action).putExtra(key, value); }
    public static Intent newIntentWithExtra(String action, String key, String value) { return createSpeechIntent(action, key, value); }
    public static Intent buildSpeechIntent(String action, String key, String value) { return createSpeechIntent(action, key, value); }
    public static Intent buildIntent(String action, String key, String value) { return createSpeechIntent(action, key, value); }
    public static Intent newIntent(String action, String key, String value) { return createSpeechIntent(action, key, value); }

    /** Puts the icon id into the row, adds the row to the list and returns the next index. */
    public static <T> int addMenuItem(int icon, Map<String, ? super String> map, String key, List<T> list, T row, int i, int step) {
        map.put(key, Integer.toString(icon));
        list.add(row);
        return i + step;
    }
    public static <T> int addMenuEntry(int icon, Map<String, ? super String> map, String key, List<T> list, T row, int i, int step) { return addMenuItem(icon, map, key, list, row, i, step); }
    public static <T> int putIconAndAdvance(int icon, Map<String, ? super String> map, String key, List<T> list, T row, int i, int step) { return addMenuItem(icon, map, key, list, row, i, step); }
}
