package rennoria.android.mvp.view;

// Records each command in the view state, then applies it to every attached view.
public class TransparentBackgroundCommands extends com.a.a.b.a_2<ContentView> implements ContentView {

    /**
     * The tag passed below is setTransparentBackground, while the view method this class forwards
     * is refreshContent.
     */
    @Override
    public void refreshContent() {
        SetTransparentBackgroundCommand setBackgroundCommand = new SetTransparentBackgroundCommand();
        // Runs before the empty check, so the command reaches a even when no view is attached.
        a.a(setBackgroundCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (ContentView view : b) {
            view.refreshContent();
        }
        // Reached only when at least one view exists and none of them threw.
        a.b(setBackgroundCommand);
    }

    public class SetTransparentBackgroundCommand extends com.a.a.b.b<ContentView> {

        SetTransparentBackgroundCommand() {
            super("setTransparentBackground", com.a.a.b.a.a_2.class);
        }

        @Override
        public void a(ContentView mvpView) {
            mvpView.refreshContent();
        }
    }
}
