// Stand-in for ButterKnife's butterknife.internal.Utils (obfuscated butterknife.a.a_2): a() hands
// on to the served Utils.findRequiredViewAsType.
package butterknife.a;

import android.view.View;

import butterknife.internal.Utils;

public final class a_2 {

    private a_2() {
    }

    /** Utils.findRequiredViewAsType(source, id, who, cls). */
    public static <T> T a(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
