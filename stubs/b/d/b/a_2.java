// Stand-in for androidx.core's ContextCompat under its shortened name (a = getColor, c = getDrawable).
package b.d.b;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class a_2 {
    public static int a(Context context, int id) {
        return context.getColor(id);
    }

    public static Drawable c(Context context, int id) {
        return context.getDrawable(id);
    }
}
