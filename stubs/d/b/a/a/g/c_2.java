// Stand-in for the charting library's value-selected listener (JitPack only); the app implements no method of it.
package d.b.a.a.g;

public interface c_2 {
}
