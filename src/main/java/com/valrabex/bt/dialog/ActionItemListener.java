package com.valrabex.bt.dialog;

import android.view.View;

/**
 * Told which row of an option list was chosen: its position, its text and its view.
 */
public interface ActionItemListener
{
    void onItemClick(int position, String item, View itemView);
}
