// Stand-in for the charting library's Highlight (JitPack only); used only as a type.
package d.b.a.a.e;

public class b_2 {
}
