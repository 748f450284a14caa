package android.databinding;

/**
 * What a data binding build would write: the component handed to bindings. This app's binding
 * adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
