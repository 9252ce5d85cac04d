// Stand-in for the charting library's Y axis (JitPack only); H is the axis minimum.
package d.b.a.a.b;

public class r extends a_2 {
    public float H;
}
