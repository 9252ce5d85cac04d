// Stand-in for the charting library's Entry (JitPack only): c() is y, d() is x.
package d.b.a.a.c;

public class g {
    final float x, y;

    public g(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float c() {
        return y;
    }

    public float d() {
        return x;
    }
}
