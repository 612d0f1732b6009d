/*
 * Empties the first text field when its clear button is tapped. The field's watcher then sees
 * empty text and hides the button.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.view.View;

class ClearFirstFieldListener implements View.OnClickListener
{
    final PImageEditFieldsHolder holder;

    ClearFirstFieldListener(PImageEditFieldsHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        holder.firstEdit.setText("");
    }
}
