package com.valrabex.bt.cache.follow;

import com.valrabex.bt.bean.community.group.GroupInfo;

/**
 * Told of each group joined or left through GroupCache.
 */
public interface GroupListener {

    void onGroupChanged(GroupInfo group);
}
