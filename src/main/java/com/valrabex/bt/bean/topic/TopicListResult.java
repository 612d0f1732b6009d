package com.valrabex.bt.bean.topic;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a topic list as the server returns it: {"topic":[...]}.
 */
public class TopicListResult implements Serializable {

	private static final long serialVersionUID = 1L;
	/** 专题列表 */
	private List<Topic> topic;

	public TopicListResult() {
	}

	/**
	 * The given list is kept, not copied, so later changes to it show here.
	 */
	public TopicListResult(List<Topic> topic) {
		this.topic = topic;
	}

	public List<Topic> getTopic() {
		return topic;
	}

	public void setTopic(List<Topic> topic) {
		this.topic = topic;
	}
}
