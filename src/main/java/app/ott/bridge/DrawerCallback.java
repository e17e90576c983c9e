package app.ott.bridge;

import android.support.v4.media.session.z_2;
import android.view.KeyEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.asha.ott.tv.TvActivity;
import com.google.android.material.navigation.NavigationView;

import java.util.Objects;

/**
 * kind 0 drives a TvActivity. Any other kind drives a NavigationView, and target must be that
 * type.
 */
public final class DrawerCallback implements c0.c_2 {

    public final int kind;
    public final KeyEvent.Callback target;


    public DrawerCallback(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(float f) {
    }

    /**
     * For TvActivity this sets the passThrough flag that BackPressHandler consumes on the next
     * back press.
     */
    @Override
    public final void b(View view) {
        switch (kind) {
            case 0: {
                ((TvActivity) target).passThrough = true;
                return;
            }

            default: {
                NavigationView navigationView = (NavigationView) target;
                // Events for any other view are ignored. The work for this view is posted so it
                // runs after the current callback returns.
                if (view == navigationView) {
                    z_2 holder = navigationView.Q;
                    Objects.requireNonNull(holder);
                    view.post(new DeferredAction(11, holder));
                }
                return;
            }
        }

    }


    @Override
    public final void c(View view) {
        switch (kind) {
            case 0: {
                TvActivity tvActivity = (TvActivity) target;
                // Clearing the flag and relocking the drawer here matches what BackPressHandler
                // does, so either path leaves the same state.
                tvActivity.passThrough = false;
                ((DrawerLayout) tvActivity.mainBinding.drawer).setDrawerLockMode(1);
                return;
            }
            default: {
                NavigationView navigationView = (NavigationView) target;
                if (view == navigationView) {
                    z_2 holder = navigationView.Q;
                    F4.d_2 listener = (F4.d_2) holder.v;
                    if (listener != null) {
                        listener.c((NavigationView) holder.x);
                    }
                    // Only when M is set and L is non-zero: L is reset to 0 and g is rerun with
                    // the view's current size.
                    if (navigationView.M && navigationView.L != 0) {
                        navigationView.L = 0;
                        navigationView.g(navigationView.getWidth(), navigationView.getHeight());
                    }
                }
                return;
            }
        }

    }

}
