// Stand-in for the charting library's ValueFormatter (JitPack only).
package d.b.a.a.d;

import d.b.a.a.b.a_2;

public abstract class e {
    public abstract String a(float value, a_2 axis);
}
