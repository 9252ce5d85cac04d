// Stand-in for the charting library's X axis position (JitPack only).
package d.b.a.a.b;

public enum n {
    BOTTOM
}
