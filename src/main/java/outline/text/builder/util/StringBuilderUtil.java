package outline.text.builder.util;

import com.zenrira.helper.ActivityHelper;

import common.util.text.builder.ViewUtils;

public class StringBuilderUtil {
    public static StringBuilder newBuilder(String s) { return ViewUtils.newBuilder(s); }
    public static String buildUrl(ActivityHelper helper, StringBuilder sb, String path) { return ViewUtils.buildUrl(helper, sb, path); }
    public static void appendAndStore(StringBuilder sb, String value, ActivityHelper helper, String key) { ViewUtils.appendAndStore(sb, value, helper, key); }
    public static void reportSelection(Object v, StringBuilder sb, String tag) { ViewUtils.reportSelection(v, sb, tag); }
}
