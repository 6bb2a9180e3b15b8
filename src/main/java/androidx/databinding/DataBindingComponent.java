package androidx.databinding;

/**
 * The component type that data binding generates for an app; this app's layouts bind no adapter
 * that needs one, so it is empty.
 */
public interface DataBindingComponent {
}
