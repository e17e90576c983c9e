package com.asha.ott.tv;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLayoutManager extends GridLayoutManager {

    public CustomLayoutManager(int spanCount) {
        super(spanCount);
    }

    @Override
    public final boolean onRequestChildFocus(RecyclerView parent, View child, View focused) {
        return true;
    }
}
