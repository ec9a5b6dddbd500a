package util.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText used in the app's layouts under its own name. No font file ships with the app, so the
 * text keeps the theme's default typeface.
 */
public class AvenirEditText extends EditText {

    public AvenirEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
