/*
 * Carries what a topic detail screen needs to open: the ordered ids it may show, the index of the
 * tapped one, paging and timing values, a source type and, for scene lists, a scene id. Both
 * constructors are private, so instances come only from the newInstance factories. The list-based
 * factory filters the source list and remaps the tapped position onto the filtered ids.
 * setTypeByTopicListCategory turns a category's type string into one of the TYPE_ constants.
 */
package com.valrabex.bt.bean.topic.detail;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicBanner;
import com.valrabex.bt.bean.topic.TopicListCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Topic详情所需参数.
 */
public class TopicDetailIdsParam implements Serializable {

    /**
     * Source types stored in type; setTypeByTopicListCategory maps category strings onto them.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_HOME_MAIN = 1;
    public static final int TYPE_HOME_NEWEST = 2;
	public static final int TYPE_HOME_HOT = 3;
	public static final int TYPE_HOME_USER_ARTICLE = 4;
    public static final int TYPE_HOME_NEWS = 5;
    public static final int TYPE_SCENE = 6;

	private static final long serialVersionUID = 1L;

	/**
	 * Null when built by the no-argument factory or from an empty or null topic list; the
	 * single-id factories hold a one-element list.
	 */
	private List<String> topicIds;
	private int position;//当前点击Topic在List中的位置.

    private int pageNum;
    private int pageSize;
    private long lastTopicUpdateTimeSec;//顶部刷新时间.
	private long lastRequestMillis;
	private int appOpenCount;
	private int type;
    private String sceneId = "";

	private TopicDetailIdsParam() {
		super();
	}

	/**
	 * A null id becomes an empty string, so the list holds exactly one non-null entry.
	 */
	private TopicDetailIdsParam(String topicId) {
		super();
		topicIds = new ArrayList<>();
		topicIds.add(StringUtils.nullToEmpty(topicId));
	}

	public static TopicDetailIdsParam newInstance() {
		return new TopicDetailIdsParam();
	}

	/**
	 * A null topic yields a one-element list holding an empty id.
	 */
	public static TopicDetailIdsParam newInstance(Topic topic) {
		return new TopicDetailIdsParam(topic == null ? "" : topic.getId());
	}

	public static TopicDetailIdsParam newInstance(String topicId) {
		return new TopicDetailIdsParam(topicId);
	}

	public static TopicDetailIdsParam newInstance(List<Topic> topics, int pos) {
		TopicDetailIdsParam param = new TopicDetailIdsParam();

		// For a null or empty list, topicIds stays null and position stays 0.
		if (!CollectionUtil.isEmpty(topics)) {
			// Clamps pos into [0, size-1]: with 3 topics, -2 becomes 0 and 7 becomes 2.
			pos = pos < 0 ? 0 : pos;
			pos = pos >= topics.size() ? topics.size() - 1 : pos;
			Topic topic = topics.get(pos);

			List<String> topicIds = new ArrayList<>();
			Topic tmpTopic;
			for (int i = 0; i < topics.size(); i++) {
				tmpTopic = topics.get(i);
				// Banners and topics of type "4" are left out, so an index in topicIds does not
				// line up with the same index in topics.
				if (tmpTopic instanceof TopicBanner || tmpTopic.getType().equals("4")) {
                    continue;
				}

				topicIds.add(tmpTopic.getId());

				// Moves pos to the tapped topic's index in the filtered list. Example: [Banner, A,
				// B] with pos 2 picks B, the ids become [A, B] and pos becomes 1. If an id occurs
				// twice, the last occurrence wins. If the tapped topic was itself filtered out and
				// no kept topic shares its id, pos keeps its clamped value.
				if (tmpTopic.getId().equals(topic.getId())) {
                    pos = topicIds.size() - 1;
				}
			}

			param.setTopicIds(topicIds);
            param.setPosition(pos);
		}

		return param;
	}

	public int getAppOpenCount() {
		return appOpenCount;
	}

	public long getLastRequestMillis() {
		return lastRequestMillis;
	}

    public long getLastTopicUpdateTimeSec() {
        return lastTopicUpdateTimeSec;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPosition() {
		return position;
	}

    public String getSceneId() {
        return sceneId;
    }

    public List<String> getTopicIds() {
		return topicIds;
	}

	public int getType() {
		return type;
	}

	/**
	 * True only when two or more ids are held.
	 */
	public boolean hasManyTopicIds() {
		return CollectionUtil.size(topicIds) > 1;
	}

    public boolean isTypeNone() {
        return type == TYPE_NONE;
	}

	public void setAppOpenCount(int appOpenCount) {
		this.appOpenCount = appOpenCount;
	}

	public void setLastRequestMillis(long lastRequestMillis) {
		this.lastRequestMillis = lastRequestMillis;
	}

    public void setLastTopicUpdateTimeSec(long lastTopicUpdateTimeSec) {
        this.lastTopicUpdateTimeSec = lastTopicUpdateTimeSec;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPosition(int position) {
		this.position = position;
	}

    public void setSceneId(String sceneId) {
        this.sceneId = StringUtils.nullToEmpty(sceneId);
    }

    public void setTopicIds(List<String> topicIds) {
		this.topicIds = topicIds;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Each branch sets type. sceneId changes only in the topic_scene branch, where the extend
	 * value is assigned directly, without the null-to-empty conversion that setSceneId applies. A
	 * null category or an unknown type string maps to TYPE_NONE.
	 */
	public void setTypeByTopicListCategory(TopicListCategory category) {
		if (category == null) {
			setType(TYPE_NONE);

		} else if ("topic_main".equals(category.getType())) {
			setType(TYPE_HOME_MAIN);

		} else if ("topic_newest_list".equals(category.getType())) {
			setType(TYPE_HOME_NEWEST);

		} else if ("topic_hot_list".equals(category.getType())) {
            setType(TYPE_HOME_HOT);

		} else if ("topic_user_rec_article_list".equals(category.getType())) {
            setType(TYPE_HOME_USER_ARTICLE);

        } else if ("topic_news".equals(category.getType())) {
            setType(TYPE_HOME_NEWS);

        } else if ("topic_scene".equals(category.getType())) {
            setType(TYPE_SCENE);
            this.sceneId = category.getExtend();

        } else {
			setType(TYPE_NONE);
		}
	}

	@Override
	public String toString() {
		return "pos=" + position + ", ids = " + topicIds + ", type=" + type;
	}
}
