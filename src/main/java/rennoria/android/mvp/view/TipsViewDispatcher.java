package rennoria.android.mvp.view;

/**
 * Each setSize call is wrapped in a SetupTipsDataEvent that is handed to a.a, forwarded to every
 * entry of b, then handed to a.b.
 */
public class TipsViewDispatcher extends com.a.a.b.a_2<SizeView> implements SizeView {
    @Override
    public void setSize(int width, int height) {
        SetupTipsDataEvent event = new SetupTipsDataEvent(width, height);
        // a.a gets the event before the null or empty check on b. a.b is reached only after the
        // loop.
        a.a(event);
        if (b == null || b.isEmpty()) return;
        for (SizeView obj : b) obj.setSize(width, height);
        a.b(event);
    }
    public class SetupTipsDataEvent extends com.a.a.b.b<SizeView> {

        public final int width;
        public final int height;

        SetupTipsDataEvent(int width,
                           int height) {
            super("setupTipsData", com.a.a.b.a.a_2.class);
            this.width = width;
            this.height = height;
        }

        @Override
        public void a(SizeView obj) {
            obj.setSize(width, height);
        }
    }
}
