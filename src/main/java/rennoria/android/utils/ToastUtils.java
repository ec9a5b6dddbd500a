package rennoria.android.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Android shows a toast for about 2 s (short) or 3.5 s (long); the length nearer to
     * durationMs is taken.
     */
    public static void showToast(Context context, CharSequence message, int durationMs) {
        int length = durationMs > 2750 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast.makeText(context, message, length).show();
    }
}
