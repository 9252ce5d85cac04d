// Stand-in for the charting library's MPPointF (JitPack only).
package d.b.a.a.i;

public class c_2 {
    public final float x, y;

    public c_2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
