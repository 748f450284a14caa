/*
 * Wraps a callback for a layout to run; execute does nothing when the callback is null.
 */
package unnamed;

/**
 * A command a layout binds to a view, such as a click; it runs its callback.
 */
public class BindingCommand<T> {
    private final ActionCallback callback;

    public BindingCommand(ActionCallback callback) {
        this.callback = callback;
    }

    public void execute() {
        if (callback != null) {
            callback.call();
        }
    }
}
