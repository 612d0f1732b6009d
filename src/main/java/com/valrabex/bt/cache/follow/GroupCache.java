package com.valrabex.bt.cache.follow;

import com.rentalor.util.NumberUtil;
import com.valrabex.bt.api.PostApi;
import com.valrabex.bt.bean.community.group.GroupAttentionType;
import com.valrabex.bt.bean.community.group.GroupInfo;
import com.valrabex.bt.cache.AbstractRequestCache;

import java.util.List;

/**
 * Joins and leaves groups; once the server has accepted the change the listeners get a copy of
 * the group with the new attention type and member count.
 */
public class GroupCache extends AbstractRequestCache<GroupListener, GroupInfo> {

    private static GroupCache instance;

    private GroupCache() {
    }

    public static GroupCache getInstance() {
        if (instance == null) {
            instance = new GroupCache();
        }
        return instance;
    }

    /**
     * Leaves a joined group, joins any other; one request per group id.
     */
    public void toggle(GroupInfo group) {
        GroupInfo changed = new GroupInfo(group);
        boolean joined = group.isAttention();
        changed.setAttention_type(joined ? GroupAttentionType.NOT : GroupAttentionType.ALREADY);
        int members = NumberUtil.parseInt(changed.getDynamic().getAttentions(), 0);
        changed.setDynamicAttentions(String.valueOf(joined ? members - 1 : members + 1));
        startRequest(group.getId().hashCode(),
                joined ? PostApi.deleteCommunityGroup(group.getId()) : PostApi.addCommunityGroup(group.getId()),
                new GroupCallback(this, changed));
    }

    /**
     * The server accepted the change.
     */
    void onToggled(GroupInfo changed) {
        load(false, changed.getId(), changed);
    }

    @Override
    protected void dispatch(List<GroupListener> listeners, String action, GroupInfo group) {
        for (GroupListener listener : listeners) {
            listener.onGroupChanged(group);
        }
    }
}
