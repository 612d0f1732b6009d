/*
 * Adds to a picture the tag markers parsed from a JSON string, where an empty string clears them
 * to null.
 */
package com.valrabex.bt.bean.community.post;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.common.Pic;
import com.valrabex.bt.helper.MetaJsonParser;

import java.io.Serializable;
import java.util.List;

public class PostPic extends Pic implements Serializable {

	private List<PostTagInfo> tagInfoList;
	
	public List<PostTagInfo> getTagUploadInfoList() {
		return tagInfoList;
	}
	
	public void setTags(String originJson) {
		if (StringUtils.isEmpty(originJson)) {
			tagInfoList = null;
		} else {
			tagInfoList = MetaJsonParser.parsePostTags(originJson);
		}
	}
}
