// Stand-in for the charting library's X axis (JitPack only).
package d.b.a.a.b;

public class o extends a_2 {
    public void G(boolean granularityEnabled) {
    }

    public void F(float granularity) {
    }

    public void L(n position) {
    }
}
