/*
 * Forwards four builder helpers unchanged to ViewUtils.
 */
package outline.text.builder.util;

import com.zenrira.helper.ActivityHelper;

import common.util.text.builder.ViewUtils;

public class StringBuilderUtil {
    public static StringBuilder newBuilder(String s) { return ViewUtils.newBuilder(s); }
    public static String buildUrl(ActivityHelper helper, StringBuilder sb, String path) { return ViewUtils.buildUrl(helper, sb, path); }
    /**
     * The builder is appended to, not copied: newBuilder("Bearer ") with value "t" stores "Bearer
     * t", and reusing that builder would carry it into later calls.
     */
    public static void appendAndSave(StringBuilder sb, String value, ActivityHelper helper, String key) { ViewUtils.appendAndSave(sb, value, helper, key); }
    public static void appendAndLog(Object v, StringBuilder sb, String tag) { ViewUtils.appendAndLog(v, sb, tag); }
}
