// Stand-in for androidx.core's DrawableCompat under its shortened name (j = wrap, g = setTint).
package androidx.core.graphics.drawable;

import android.graphics.drawable.Drawable;

public final class a_2 {
    public static Drawable j(Drawable drawable) {
        return DrawableCompat.wrap(drawable);
    }

    public static void g(Drawable drawable, int tint) {
        DrawableCompat.setTint(drawable, tint);
    }
}
