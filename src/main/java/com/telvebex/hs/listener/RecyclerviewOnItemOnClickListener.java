/*
 * Callback that reports a clicked item view and its adapter position.
 */
package com.telvebex.hs.listener;

import android.view.View;

public interface RecyclerviewOnItemOnClickListener {
    void onItemOnclick(View view, int pos);
}
