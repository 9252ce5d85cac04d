// Stand-in for androidx.recyclerview's LinearLayoutManager: carries the orientation; H1 brings a row into view.
package androidx.recyclerview.widget;

import android.graphics.Rect;
import android.view.View;

public class LinearLayoutManager {
    final int orientation;

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    public void H1(RecyclerView recyclerView, int position) {
        View row = recyclerView.getChildAt(position);
        if (row != null) {
            row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()));
        }
    }
}
