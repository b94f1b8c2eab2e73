package androidx.databinding;

/** Generated per app by data binding (getters for instance binding adapters); the app has none. */
public interface DataBindingComponent {
}
