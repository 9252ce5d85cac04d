/*
 * Two more pass-throughs to ViewUtils: logging a response buffer, and joining prefix, the stored
 * "url" root and a path.
 */
package shared.util.text.outline;

import com.zenrira.helper.ActivityHelper;

import common.util.text.builder.ViewUtils;

public class StringOutline {
    public static String bufferToString(StringBuffer sb, String tag) { return ViewUtils.bufferToString(sb, tag); }
    public static String buildUrl(ActivityHelper helper, StringBuilder sb, String path) { return ViewUtils.buildUrl(helper, sb, path); }
}
