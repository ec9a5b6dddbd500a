/*
 * Holds the drawer's close row, whose FrameLayout sends taps straight to the listener's
 * onCloseClick; no item data is drawn into it.
 */
package rennoria.android.ui.drawer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import rennoria.android.R;

class CloseViewHolder extends RecyclerView.ViewHolder {

    private FrameLayout closeButton;

    CloseViewHolder( View view,  final DrawerAdapter.DrawerListener listener) {
        super(view);

        // Views are looked up before the listener is attached; reversing the order would call
        // setOnClickListener on a null field.
        bindViews();
        setupClickListener(listener);
    }

    private void bindViews() {
        // The row layout must contain fl_nav_drawer_close as a FrameLayout, or this cast fails.
        closeButton = (FrameLayout) itemView.findViewById(R.id.fl_nav_drawer_close);
    }

    private void setupClickListener( final DrawerAdapter.DrawerListener listener) {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                listener.onCloseClick();
            }
        });
    }

    void bind( DrawerItem item) {
        // The close item shows no item data
    }
}
