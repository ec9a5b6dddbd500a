package rennoria.android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.arellomobile.mvp.MvpAppCompatActivity;

import rennoria.android.R;

public abstract class BaseToolbarActivity extends MvpAppCompatActivity {

    private static final String TAG = "c";

    private TextView toolbarTitle;

    private Toolbar toolbar;


    /**
     * Both fields stay null when the layout has no R.id.tb view. The title is searched for only
     * inside the toolbar.
     */
    private void findToolbar() {
        toolbar = (Toolbar) findViewById(R.id.tb);
        if (toolbar != null) {
            toolbarTitle = (TextView) toolbar.findViewById(R.id.tv_toolbar_title);
        }
    }

    /**
     * Does nothing unless findToolbar found a toolbar.
     */
    private void setupToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Configure the display options of the support action bar
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }
    }

    protected abstract int getLayoutResId();

    /**
     * setContentView must run first, and findToolbar must run before setupToolbar, which reads
     * the toolbar it stores.
     */
    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        findToolbar();
        setupToolbar();
    }

}
