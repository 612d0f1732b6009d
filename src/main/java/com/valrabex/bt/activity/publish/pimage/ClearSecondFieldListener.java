/*
 * Empties the second text field when its clear button is tapped. The field's watcher then sees
 * empty text and hides the button.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.view.View;

class ClearSecondFieldListener implements View.OnClickListener
{
    final PImageEditFieldsHolder holder;

    ClearSecondFieldListener(PImageEditFieldsHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        holder.secondEdit.setText("");
    }
}
