/*
 * Tag-click handler for a post. It maps the clicked tag name to its id by a linear scan of the tag
 * list, then reports both id and name to the adapter listener.
 */
package com.valrabex.bt.adapter.post;

import com.rentalor.view.OnTagClickListener;
import com.valrabex.bt.bean.community.Tag;

import java.util.List;

class TagSelectListener implements OnTagClickListener {

    final PostViewHolder owner;
    /**
     * Raw list; each element is cast to Tag during the scan, so any other element type throws
     * ClassCastException.
     */
    final List tags;

    TagSelectListener(PostViewHolder owner, List tags) {
        this.owner = owner;
        this.tags = tags;
    }

    @Override
    public void onTagClick(String tagName) {
        // find
        String id = "";
        Tag tag;
        // The id stays empty if no tag has the clicked name, and the first match wins when names
        // repeat.
        for (int i = 0; i < tags.size(); i++) {
            tag = (Tag) tags.get(i);
            if (tagName.equals(tag.getName())) {
                id = tag.getId();
                break;
            }
        }

        // The listener is still called with an empty id when nothing matched, unless it is null.
        if (owner.adapter.listener != null)
            owner.adapter.listener.onLinkClick(id, tagName);
    }
}
