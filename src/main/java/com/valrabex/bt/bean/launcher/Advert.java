/*
 * Holds a launch-screen advert: the link it opens, its picture, how long it stays, and two display
 * flags.
 */
package com.valrabex.bt.bean.launcher;

import com.rentalor.util.StringUtils;

public class Advert {

	private String ad_url;
	private String pic;
	/** 开屏广告停留时长 */
	private long ad_time;
	private boolean is_show;
	/**
	 * Unlike is_show, which defaults to false, skip_show starts true, so the skip control shows
	 * unless setSkip_show turns it off.
	 */
	private boolean skip_show = true;

	/**
	 * Only the two strings get a starting value here; ad_time stays 0 until setAd_time runs.
	 */
	public Advert() {
		ad_url = "";
		pic = "";
	}

	public long getAd_time() {
		return ad_time;
	}

	public String getAd_url() {
		return ad_url;
	}

	public String getPic() {
		return pic;
	}

	/**
	 * 是否显示：跳过
	 */
	public boolean isSkip_show() {
		return skip_show;
	}

	public boolean is_show() {
		return is_show;
	}

	public void setAd_time(long ad_time) {
		this.ad_time = ad_time;
	}

	public void setAd_url(String ad_url) {
		this.ad_url = StringUtils.nullToEmpty(ad_url);
	}

	public void setIs_show(boolean is_show) {
		this.is_show = is_show;
	}

	public void setPic(String pic) {
		this.pic = StringUtils.nullToEmpty(pic);
	}

	public void setSkip_show(boolean skip_show) {
		this.skip_show = skip_show;
	}
}
