// Stand-in for androidx.core's DrawableCompat (served only by Google's repository).
package androidx.core.graphics.drawable;

import android.graphics.drawable.Drawable;

public final class DrawableCompat {
    public static Drawable wrap(Drawable drawable) {
        return drawable;
    }

    public static void setTint(Drawable drawable, int tint) {
        drawable.setTint(tint);
    }

    public static Drawable j(Drawable drawable) {
        return wrap(drawable);
    }

    public static void g(Drawable drawable, int tint) {
        setTint(drawable, tint);
    }
}
