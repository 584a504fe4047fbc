package android.databinding;

/**
 * What the data binding compiler writes for an app that declares no binding adapters: an empty
 * interface that DataBindingUtil and DataBinderMapper pass along.
 */
public interface DataBindingComponent {
}
