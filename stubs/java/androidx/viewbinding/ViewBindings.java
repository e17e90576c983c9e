package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx's ViewBindings (androidx.databinding:viewbinding), which is not served: the
 * bindings' child-view lookup, with only what the app calls.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    /** The view with the given id among root's children (a binding's lookup), or null. */
    public static View findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) return view;
        }
        return null;
    }
}
