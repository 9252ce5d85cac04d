// Stand-in for the charting library's MarkerView (JitPack only): inflates its layout and sizes it on refresh.
package d.b.a.a.b;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;

import d.b.a.a.c.g;
import d.b.a.a.e.b_2;
import d.b.a.a.i.c_2;

public class m extends RelativeLayout {
    public LineChart chart;

    /**
     * Only inflates; the library's marker view also measures and lays out the inflated layout
     * here.
     */
    public m(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void c(g entry, b_2 highlight) {
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public c_2 b() {
        return new c_2(0, 0);
    }

    public void d(LineChart chart) {
        this.chart = chart;
    }
}
