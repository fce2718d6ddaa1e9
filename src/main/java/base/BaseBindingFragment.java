/*
 * Wires the fragment lifecycle for view binding. onCreateView asks the subclass for a binding and
 * returns its root, and onViewCreated then passes that root to setupViews. Because onCreateView
 * runs first, binding is already set by the time setupViews reads it.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * A fragment whose view comes from a view binding: createBinding makes it, setupViews wires it.
 * Java reads the binding as the field binding, Kotlin as viewBinding.
 */
public abstract class BaseBindingFragment<T extends ViewBinding> extends Fragment {
    protected T binding;

    public abstract T createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    public abstract void setupViews(View root);

    public T getViewBinding() {
        return binding;
    }

    /** The page's name, for logs and analytics. */
    public String getPageKey() {
        // Uses the runtime subclass name, so each subclass gets its own key without overriding
        // this.
        return getClass().getSimpleName();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
    }
}
