// Stand-in for the charting library's line data provider (JitPack only); used only as a type.
package d.b.a.a.f.a;

public interface c_2 {
}
