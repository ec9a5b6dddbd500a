package rennoria.android.mvp.view;

// Records each command in the view state, then applies it to every attached view.
public class CloseableCommands extends com.a.a.b.a_2<CloseableView> implements CloseableView {
    @Override
    public void closeActivity() {
        CloseActivityCommand closeCommand = new CloseActivityCommand();
        // Passed to a before the view check. a.b follows only after every attached view has been
        // closed.
        a.a(closeCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (CloseableView view : b) {
            view.closeActivity();
        }
        a.b(closeCommand);
    }

    public class CloseActivityCommand extends com.a.a.b.b<CloseableView> {

        CloseActivityCommand() {
            // Uses c.
            super("closeActivity", com.a.a.b.a.c.class);
        }

        @Override
        public void a(CloseableView mvpView) {
            mvpView.closeActivity();
        }
    }

}
