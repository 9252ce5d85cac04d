// Stand-in for the charting library's fill formatter (JitPack only).
package d.b.a.a.d;

public interface d_2 {
    float a(d.b.a.a.f.b.e dataSet, d.b.a.a.f.a.c_2 dataProvider);
}
