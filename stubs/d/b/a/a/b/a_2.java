// Stand-in for the charting library's axis/component base (JitPack only): keeps the value formatter.
package d.b.a.a.b;

import d.b.a.a.d.e;

public class a_2 {
    public boolean enabled = true;
    public e formatter;

    public void g(boolean enabled) {
        this.enabled = enabled;
    }

    public void E(int color) {
    }

    public void h(float size) {
    }

    public void j(float lineLength, float spaceLength, float phase) {
    }

    public void H(e formatter) {
        this.formatter = formatter;
    }
}
