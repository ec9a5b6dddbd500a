/*
 * Shows one drawer row's icon, title and title colour, and reports taps on the whole row to the
 * listener by adapter position.
 */
package rennoria.android.ui.drawer;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import rennoria.android.R;

import util.views.AvenirTextView;

class ItemViewHolder extends RecyclerView.ViewHolder {

    private ImageView iconView;
    private AvenirTextView titleView;

    ItemViewHolder( View view,  final DrawerAdapter.DrawerListener listener) {
        super(view);

        bindViews();
        setupClickListener(listener);
    }

    private void bindViews() {
        iconView = (ImageView) itemView.findViewById(R.id.iv_nav_drawer_icon);
        // The view at tv_nav_drawer_text must be an AvenirTextView, or the cast throws.
        titleView = (AvenirTextView) itemView.findViewById(R.id.tv_nav_drawer_text);
    }

    private void setupClickListener( final DrawerAdapter.DrawerListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                int position = getAdapterPosition();
                // getAdapterPosition returns a negative value, NO_POSITION, while the row is being
                // removed or before layout, so such taps are dropped instead of reporting an
                // invalid index.
                if (getAdapterPosition() < 0)
                    return;
                listener.onItemClick(position);
            }
        });
    }

    void bind( DrawerItem item) {
        // The item must supply valid icon and colour resource ids; ContextCompat.getColor throws
        // for an id that does not exist.
        iconView.setImageResource(item.getIconRes());
        titleView.setText(item.getTitle());
        titleView.setTextColor(ContextCompat.getColor(
                titleView.getContext(), item.getTextColorRes()));
    }
}
