// Stand-in for androidx.recyclerview's LinearLayoutManager: carries the orientation; smoothScrollToPosition brings a
// row into view. The code calls the constructor without a Context and smoothScrollToPosition without a State.
package androidx.recyclerview.widget;

import android.graphics.Rect;
import android.view.View;

public class LinearLayoutManager {
    final int orientation;

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    public void smoothScrollToPosition(RecyclerView recyclerView, int position) {
        View row = recyclerView.getChildAt(position);
        if (row != null) {
            row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()));
        }
    }
}
