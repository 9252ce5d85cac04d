// Stand-in for the charting library's line data set interface (JitPack only); used only as a type.
package d.b.a.a.f.b;

public interface e {
}
