/*
 * A callback for a tap on a list row, given the tapped view and its position.
 */
package com.zalsavel.biosystems.exception;

import android.view.View;

public interface ItemClickListener {
    void onClick(View view, int position);
}
