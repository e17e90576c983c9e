/*
 * Keeps TvActivity's passThrough flag in step with its navigation drawer: opening the drawer sets
 * the flag, and closing it clears the flag and locks the drawer closed again. BackPressHandler
 * reads the same flag to decide whether a back press should close the drawer. Slide and
 * state-change events are ignored.
 */
package app.ott.bridge;

import android.view.KeyEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.asha.ott.tv.TvActivity;

import java.util.Objects;

/**
 * kind 0 drives a TvActivity. No other kind is in use, and target must be that
 * type.
 */
public final class DrawerCallback implements DrawerLayout.DrawerListener {

    public final int kind;
    public final KeyEvent.Callback target;


    public DrawerCallback(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }

    @Override
    public final void onDrawerOpened(View view) {
        switch (kind) {
            case 0: {
                ((TvActivity) target).passThrough = true;
                return;
            }

        }

    }


    @Override
    public final void onDrawerClosed(View view) {
        switch (kind) {
            case 0: {
                TvActivity tvActivity = (TvActivity) target;
                // Lock mode 1 keeps the drawer locked closed after it shuts, the same lock the
                // back handler sets when it closes the drawer itself.
                tvActivity.passThrough = false;
                ((DrawerLayout) tvActivity.mainBinding.drawerLayout).setDrawerLockMode(1);
                return;
            }
        }

    }

}
