package com.valrabex.bt.cache.follow;

import com.valrabex.bt.bean.community.group.GroupInfo;
import com.valrabex.lib.http.BaseRequestCallback;

/**
 * Answer to a join or leave request.
 */
class GroupCallback extends BaseRequestCallback<Object> {

    private final GroupCache cache;
    private final GroupInfo changed;

    GroupCallback(GroupCache cache, GroupInfo changed) {
        super(String.class);
        this.cache = cache;
        this.changed = changed;
    }

    @Override
    public void onTaskResult(Object data) {
        cache.onToggled(changed);
    }
}
