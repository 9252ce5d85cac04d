// Stand-in for the charting library's entry subtype that the marker checks for (JitPack only).
package d.b.a.a.c;

public class c_2 extends g {
    public c_2(float x, float y) {
        super(x, y);
    }
}
