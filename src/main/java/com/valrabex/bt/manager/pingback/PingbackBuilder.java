/*
 * Builds topic pingbacks. createTopicPingback passes the topic id to createPingback with page type
 * PAGE_TYPE_HOME_MAIN_TAB, and buildPingback adds content type CONTENT_TYPE_TOPIC and a timestamp.
 */
package com.valrabex.bt.manager.pingback;

import com.valrabex.bt.bean.topic.Topic;

public class PingbackBuilder 
{
	
	/** 创建topic pingback */
	public static Pingback createTopicPingback(Topic topic, boolean click)
	{
		// A null topic still yields a pingback, with an empty id.
		return createPingback(topic == null ? "" : topic.getId(), Pingback.PAGE_TYPE_HOME_MAIN_TAB, click);
	}
	
	/** 创建pingback */
	private static Pingback createPingback(String id, int pageType, boolean click)
	{
		return buildPingback(id, pageType, click, Pingback.CONTENT_TYPE_TOPIC);
	}
	
	/** 构建pingback */
	private static Pingback buildPingback(String id, int pageType, boolean clickPingback, int contentType)
	{
		Pingback pingback = new Pingback();
		pingback.setId(id);
		pingback.setPage_type(pageType);
		pingback.setPingback_type(clickPingback ? Pingback.PINGBACK_TYPE_CLICK : Pingback.PINGBACK_TYPE_SHOW);
		pingback.setContent_type(contentType);
		// Milliseconds are divided into whole seconds, so a time of 1500 ms is stored as 1.
		pingback.setDate_time(System.currentTimeMillis() / 1000);
		
		return pingback;
	}
	
}
