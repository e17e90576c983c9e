package app.fragments;

import androidx.fragment.app.Fragment;

/** The phone screens' base: the host asks a screen to reload or to change its grid's span. */
public class BaseFragment extends Fragment {
    public void onRefresh() {
    }

    public void setSpanCount(int spanCount) {
    }
}
