package rennoria.android.mvp.view;

// Records each command in the view state, then applies it to every attached view.
public class ContainerCommands extends com.a.a.b.a_2<ContainerView> implements ContainerView {

    @Override
    public void openConnectionScreen() {

        OpenConnectionScreenCommand connectionScreenCommand = new OpenConnectionScreenCommand();
        // Handed to a before the views check. The early return then skips a.b.
        a.a(connectionScreenCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (ContainerView view : b) {
            view.openConnectionScreen();
        }
        // Reached only after every attached view handled the call.
        a.b(connectionScreenCommand);
    }

    @Override
    public void setupContainerVisibility(boolean containerVisibility) {
        SetupContainerVisibilityCommand containerVisibilityCommand = new SetupContainerVisibilityCommand(containerVisibility);
        // Passed to a before the views check, so the visibility value reaches it even with no view
        // attached.
        a.a(containerVisibilityCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (ContainerView view : b) {
            view.setupContainerVisibility(containerVisibility);
        }
        a.b(containerVisibilityCommand);
    }

    public class OpenConnectionScreenCommand extends com.a.a.b.b<ContainerView> {

        OpenConnectionScreenCommand() {
            // The navigation command uses c, while the visibility command below uses a_2.
            super("openConnectionScreen", com.a.a.b.a.c.class);
        }

        @Override
        public void a(ContainerView mvpView) {
            mvpView.openConnectionScreen();
        }
    }

    public class SetupContainerVisibilityCommand extends com.a.a.b.b<ContainerView> {

        public final boolean containerVisibility;

        SetupContainerVisibilityCommand(boolean containerVisibility) {
            super("setupContainerVisibility", com.a.a.b.a.a_2.class);
            this.containerVisibility = containerVisibility;
        }

        @Override
        public void a(ContainerView mvpView) {
            mvpView.setupContainerVisibility(containerVisibility);
        }
    }
}
