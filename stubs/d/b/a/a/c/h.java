// Stand-in for the charting library's LineData (JitPack only): keeps its data sets.
package d.b.a.a.c;

import java.util.ArrayList;

public class h {
    public final ArrayList dataSets;

    public h(ArrayList dataSets) {
        this.dataSets = dataSets;
    }
}
