// Stand-in for androidx.recyclerview's Adapter under its shortened names (f = bind, g = create, b = count, e = attached).
package androidx.recyclerview.widget;

import android.view.ViewGroup;

public abstract class P extends RecyclerView.Adapter {
    public abstract void f(q0 holder, int position);

    public abstract q0 g(ViewGroup parent, int viewType);

    public abstract int b();

    public abstract void e(RecyclerView recyclerView);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) g(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        f(holder, position);
    }

    @Override
    public int getItemCount() {
        return b();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        e(recyclerView);
    }
}
