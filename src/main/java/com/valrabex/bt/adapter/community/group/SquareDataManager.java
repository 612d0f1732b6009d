/*
 * Keeps the data behind a group square list. A server result fills three source lists: followed
 * groups, banner tags and recommended groups. rebuildItems flattens them into items in that order,
 * with title, "more" and "refresh" marker items between them. Recommended groups are shown five at
 * a time as a ring: the shown batch goes back at the tail, so successive refreshes rotate through
 * them. addAttention and addRecommend move groups between the followed and recommended lists and
 * rebuild in place, while a separate id-keyed map filled by setGroups serves getGroup.
 */
package com.valrabex.bt.adapter.community.group;

import com.valrabex.bt.bean.community.group.GroupInfo;
import com.valrabex.bt.bean.community.group.GroupMsg;
import com.valrabex.bt.bean.community.group.square.GroupSquareResult;
import com.valrabex.bt.bean.community.group.square.SquareItem;
import com.valrabex.bt.bean.community.group.square.SquareItemBanner;
import com.valrabex.bt.bean.community.group.square.SquareItemGroupAtten;
import com.valrabex.bt.bean.community.group.square.SquareItemGroupRec;
import com.valrabex.bt.bean.community.group.square.SquareItemOptTag;
import com.valrabex.bt.bean.community.group.square.SquareItemTitleGroupMore;
import com.valrabex.bt.bean.community.group.square.SquareItemTitleGroupRec;
import com.valrabex.bt.bean.community.group.square.SquareItemTitleGroupRefresh;

import com.rentalor.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SquareDataManager {

    // 广场数据源
    private List<SquareItem> items = new ArrayList<>();
    // 关注列表
    private LinkedList<SquareItemGroupAtten> attentionGroups = new LinkedList<>();
    // 横幅元素
    private ArrayList<SquareItemOptTag> bannerElements = new ArrayList<>();
    // 推荐列表
    private LinkedList<SquareItemGroupRec> recommendGroups = new LinkedList<>();

    /**
     * Stays null until setGroups runs, and until then getGroup returns null for every id.
     */
    private Map<String, GroupMsg> groupMap;

    /*
     * ----------------------------------------------------------- *
	 * <br> 功能方法.
	 * <br>
	 * ----------------------------------------------------------- *
	 */

    private <T> List<T> pollFirstItems(LinkedList<T> data, int size) {
        // Removes up to size items from the head of data, in order. Taking stops once data
        // empties, and a null element is consumed but dropped, so the result can be shorter than
        // size.
        ArrayList<T> target = new ArrayList<T>(size);
        if (!data.isEmpty()) {
            for (int i = 0; i < size; i++) {
                if (!data.isEmpty()) {
                    T item = data.pollFirst();
                    if (item != null) {
                        target.add(item);
                    }
                }
            }
        }
        return target;
    }

    private <T> void shuffleList(LinkedList<T> list) {
        if (!CollectionUtil.isEmpty(list)) {
            int size = list.size();
            // Performs size / 2 random swaps in place rather than a full shuffle, reordering
            // recommendations each time a new batch is appended.
            int times = size / 2;
            Random random = new Random();
            for (int i = 0; i < times; i++) {
                int oldIndex = random.nextInt(size - 1);
                int newIndex = random.nextInt(size - 1);
                T temp = list.get(oldIndex);
                list.set(oldIndex, list.get(newIndex));
                list.set(newIndex, temp);
            }
        }
    }

    private void rebuildItems(boolean fromTop) {
        items.clear();
        /* 1 添加关注列表 */
        if (!attentionGroups.isEmpty()) {
            items.addAll(attentionGroups);
            // 查看更多
            items.add(new SquareItemTitleGroupMore());
        }
		/* 2 添加横幅 */
        if (!bannerElements.isEmpty()) {
            items.add(new SquareItemBanner(bannerElements));
        }
		/* 3 添加推荐列表 */
        if (!recommendGroups.isEmpty()) {
            List<SquareItemGroupRec> target;
            // fromTop takes the first five, and the addAll below moves them to the tail, advancing
            // the ring. Otherwise the last five are taken and put straight back at the tail, which
            // re-shows the batch the previous fromTop rebuild moved there. Example: a..g from the
            // top shows a–e and leaves f,g,a,b,c,d,e; the next refresh shows f,g,a,b,c.
            if (fromTop) {
                target = pollFirstItems(recommendGroups, 5);
            } else {
                target = takeLastItems(recommendGroups, 5);
            }
            items.add(new SquareItemTitleGroupRec());
            items.addAll(target);
            // Checked while the shown batch is still removed, so the refresh marker appears only
            // when there are more than five recommendations.
            if (recommendGroups.size() > 0) {
                items.add(new SquareItemTitleGroupRefresh());
            }
            // 还原, 保证循环
            recommendGroups.addAll(target);
        }

    }

    private <T> List<T> takeLastItems(LinkedList<T> data, int size) {
        // Removes up to size items from the tail but inserts each one at the front, so the result
        // keeps the original order of those tail items.
        LinkedList<T> target = new LinkedList<T>();
        if (!data.isEmpty()) {
            for (int i = 0; i < size; i++) {
                if (!data.isEmpty()) {
                    T item = data.pollLast();
                    if (item != null) {
                        target.addFirst(item);
                    }
                }
            }
        }
        return target;
    }

    private void addResult(GroupSquareResult result) {
        if (result != null) {
            // 关注列表
            if (!CollectionUtil.isEmpty(result.getAttention_groups())) {
                attentionGroups.addAll(result.getAttention_groups());
            }
            // 横幅
            if (!CollectionUtil.isEmpty(result.getModule_elements())) {
                bannerElements.addAll(result.getModule_elements());
            }
            if (!CollectionUtil.isEmpty(result.getRec_groups())) {
                recommendGroups.addAll(result.getRec_groups());
                shuffleList(recommendGroups);
            }
        }
    }

    private Map<String, GroupMsg> buildGroupMap(List<GroupMsg> groups) {
        // A later group with the same id overwrites an earlier one, and an empty list yields an
        // empty map rather than null.
        Map<String, GroupMsg> map = new HashMap<String, GroupMsg>();
        if (!CollectionUtil.isEmpty(groups)) {
            for (int i = 0; i < groups.size(); i++) {
                GroupMsg group = groups.get(i);
                map.put(group.getGroup_id(), group);
            }
        }
        return map;
    }

    private void clearAll() {
        items.clear();
        attentionGroups.clear();
        bannerElements.clear();
        recommendGroups.clear();
    }

    /*
     * ----------------------------------------------------------- *
     * <br> 外部方法.
     * <br>
     * ----------------------------------------------------------- *
     */

    public GroupMsg getGroup(String groupId) {
        return groupMap == null ? null : groupMap.get(groupId);
    }

    public List<SquareItem> getItems() {
        return items;
    }

    public void update(GroupSquareResult result) {
        // Clearing first drops the previous result, and rebuilding from the top shows the first
        // batch of the freshly shuffled recommendations.
        clearAll();
        addResult(result);
        rebuildItems(true);
    }

    public void setGroups(List<GroupMsg> groups) {
        // The old map is emptied before being replaced by a newly built one.
        if (groupMap != null) {
            groupMap.clear();
        }
        this.groupMap = buildGroupMap(groups);
    }

    public void removeGroup(String groupId) {
        if (groupMap != null) {
            groupMap.remove(groupId);
        }
    }

    public void addAttention(List<GroupInfo> groups) {
        if (!CollectionUtil.isEmpty(groups)) {
            boolean needSort = false;
            for (int i = 0; i < groups.size(); i++) {
                GroupInfo groupInfo = groups.get(i);
                // Matching calls contains with a GroupInfo against the wrapper items, so the
                // outcome rests on those classes' equals; new follows go to the front of the list.
                if (!attentionGroups.contains(groupInfo)) {
                    attentionGroups.addFirst(new SquareItemGroupAtten(groupInfo));
                }
                if (recommendGroups.contains(groupInfo)) {
                    recommendGroups.remove(groupInfo);
                    needSort = true;
                }
            }
            // The ring advances only when a followed group was taken out of recommendations;
            // otherwise the last batch is shown again.
            rebuildItems(needSort);
        }
    }

    public boolean isEmpty() {
        return items.size() == 0 ? true : false;
    }

    public void refresh() {
        // Advances the recommendation ring by one batch of five.
        rebuildItems(true);
    }

    public void addRecommend(List<GroupInfo> groups) {
        if (!CollectionUtil.isEmpty(groups)) {
            boolean previewGroup = false;
            for (int i = 0; i < groups.size(); i++) {
                GroupInfo groupInfo = groups.get(i);
                // 删除关注列表中元素
                attentionGroups.remove(groupInfo);
                if (!recommendGroups.contains(groupInfo)) {
                    recommendGroups.add(new SquareItemGroupRec(groupInfo));
                    previewGroup = true;
                }
            }
            rebuildItems(previewGroup);
        }
    }
}
