package com.valrabex.bt.bean.launcher;

/**
 * An order channel of the launch config (taobao, jd, amazon, ...).
 */
public interface WebOrderChannel {

	/**
	 * Returns the channel of this entry, such as taobao or jd.
	 */
	String getChannel();
}
