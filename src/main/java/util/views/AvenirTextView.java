package util.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView used in the app's layouts under its own name. No font file ships with the app, so the
 * text keeps the theme's default typeface.
 */
public class AvenirTextView extends TextView {

    public AvenirTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
