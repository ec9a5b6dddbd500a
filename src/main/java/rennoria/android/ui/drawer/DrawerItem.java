package rennoria.android.ui.drawer;

/**
 * One row of the navigation drawer. The layout resource is also the row's view type, so the
 * header row (drawer_header_laouyt) and the menu rows (drawer_laouyt) get different holders.
 */
public class DrawerItem {

    private final int title;
    private final int iconRes;
    private final int layoutRes;
    private final int textColorRes;

    /**
     * @param title        string resource of the row text (0 for the header)
     * @param iconRes      drawable resource of the row icon (0 for the header)
     * @param layoutRes    layout resource the row is inflated from
     * @param textColorRes color resource of the row text (0 for the header)
     */
    public DrawerItem(int title, int iconRes, int layoutRes, int textColorRes) {
        this.title = title;
        this.iconRes = iconRes;
        this.layoutRes = layoutRes;
        this.textColorRes = textColorRes;
    }

    public int getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public int getTextColorRes() {
        return textColorRes;
    }
}
