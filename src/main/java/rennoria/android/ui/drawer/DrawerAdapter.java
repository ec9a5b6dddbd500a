/*
 * Supplies drawer items to a RecyclerView, using each item's layout resource as its view type so
 * normal rows and the close row get different holders. Both holder kinds receive the same
 * listener, which gets item clicks by adapter position and close clicks without one.
 */
package rennoria.android.ui.drawer;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import rennoria.android.R;

public class DrawerAdapter extends RecyclerView.Adapter {

    private final ArrayList<DrawerItem> items;
    private final DrawerListener listener;

    public DrawerAdapter(ArrayList<DrawerItem> items, DrawerListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // Only the drawer_laouyt layout yields an item row; every other layout id produces a close
        // holder, so a new row kind needs its own branch here and in onBindViewHolder.
        return viewType == R.layout.drawer_laouyt
                ? new ItemViewHolder(view, listener) : new CloseViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemVh = (ItemViewHolder) holder;
            itemVh.bind(items.get(position));
        } else {
            CloseViewHolder closeVh = (CloseViewHolder) holder;
            closeVh.bind(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the layout resource that gets inflated
        return items.get(position).getLayoutRes();
    }

    public interface DrawerListener {
        void onItemClick(int position);

        void onCloseClick();
    }
}
