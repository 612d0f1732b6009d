/*
 * Routes plain clicks on the publish footer's root view to the footer's dispatchClick.
 */
package com.valrabex.bt.fragment.topic.user;

import android.view.View;

class FooterClickListener implements View.OnClickListener
{
    final PublishFooter footer;

    FooterClickListener(PublishFooter f)
    {
        footer = f;
    }

    @Override public void onClick(View v)
    {
        footer.dispatchClick(v);
    }
}
