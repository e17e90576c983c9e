package com.asha.ott.tv;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ott.bridge.FocusCallback;

public class CustomLayoutManager extends GridLayoutManager {

    /** The events grid's hook, told after each layout (null for the other grids). */
    public FocusCallback focusCallback;

    /** GridLayoutManager does not use its context, so none is needed. */
    public CustomLayoutManager(int spanCount) {
        super(null, spanCount);
    }

    @Override
    public final boolean onRequestChildFocus(RecyclerView parent, View child, View focused) {
        return true;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (focusCallback != null) {
            focusCallback.onLayoutCompleted(this);
        }
    }
}
