/*
 * Holds one launch advertisement's duration, target URL, image address and two display flags. The
 * string setters turn null into an empty string, so the getters never return null, and the two
 * flags are read back as booleans.
 */
package com.valrabex.Better.bean.launcher;

import com.rentalor.util.StringUtils;

public class Advertising {
	
    private long ad_time;
	
	private String ad_url="";
	
	private String pic="";
	
	private String is_show="";
	
	private String skip_show="";
	
	/**
	 * 广告时长
	 *
	 */
	public long getAd_time() {
		return ad_time;
	}

	/**
	 * 广告跳转url
	 *
	 */
	public String getAd_url() {
		return ad_url;
	}

	/**
	 * 广告素材地址
	 *
	 */
	public String getPic() {
		return pic;
	}

	/**
	 * 广告是否显示“跳过”，1：是
	 *
	 */
	public boolean isSkip_show()
	{
	    // True only when the stored text is exactly "1"; the default empty string, "0" or any
	    // other value gives false.
	    return "1".equals(skip_show);
	}

	/**
	 * 是否显示广告，1：是
	 *
	 */
	public boolean is_show()
	{
        return "1".equals(is_show);
    }

	public void setAd_time(long adTime)
	{
        ad_time = adTime;
    }

	public void setAd_url(String adUrl)
	{
        ad_url = StringUtils.nullToEmpty(adUrl);
    }

	public void setIs_show(String isShow)
	{
        is_show = StringUtils.nullToEmpty(isShow);
    }

	public void setPic(String picUrl)
	{
        pic = StringUtils.nullToEmpty(picUrl);
    }

	public void setSkip_show(String skipShow)
	{
        skip_show = StringUtils.nullToEmpty(skipShow);
    }
	
}
