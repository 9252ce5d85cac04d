// Stand-in for the charting library's LineDataSet (JitPack only): keeps its entries, label and fill formatter.
package d.b.a.a.c;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

import d.b.a.a.d.d_2;

public class j {
    public final ArrayList entries;
    public final String label;
    public d_2 fillFormatter;

    public j(ArrayList entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /**
     * Setters other than p0 keep nothing, whereas the library's data set stores each option.
     */
    public void l0(boolean enabled) {
    }

    public void k0(float radius) {
    }

    public void i0(boolean enabled) {
    }

    public void q0(float width) {
    }

    public void m0(boolean enabled) {
    }

    public void p0(d_2 fillFormatter) {
        this.fillFormatter = fillFormatter;
    }

    public void o0(Drawable fill) {
    }

    public void n0(int color) {
    }

    public void h0(int color) {
    }

    public void j0(int color) {
    }
}
