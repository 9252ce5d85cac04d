// Stand-in for androidx.recyclerview's view holder base under its shortened name.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class q0 {
    public final View itemView;

    public q0(View itemView) {
        this.itemView = itemView;
    }
}
