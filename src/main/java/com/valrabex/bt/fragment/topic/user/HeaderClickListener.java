/*
 * Routes plain clicks on the draft header's root view to the header's dispatchClick.
 */
package com.valrabex.bt.fragment.topic.user;

import android.view.View;

class HeaderClickListener implements View.OnClickListener
{
    final DraftHeader header;

    HeaderClickListener(DraftHeader h)
    {
        header = h;
    }

    @Override public void onClick(View v)
    {
        header.dispatchClick(v);
    }
}
