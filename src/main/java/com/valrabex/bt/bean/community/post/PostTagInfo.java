/*
 * Describes one tag drawn on a post picture: a numeric tag type, an x/y position and three text
 * lines. The style predicates sort tagType into TagInfo's groups: 0 is none, 9–10 is style one,
 * 1–4 is style three and 5–8 is style two. Any other value matches no group.
 */
package com.valrabex.bt.bean.community.post;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.publish.pimage.TagInfo;

import java.io.Serializable;

/**
 * 投稿图片上的tag. 默认构造为tag类型为None
 *
 */
public class PostTagInfo extends TagInfo implements Serializable {
	private int tagType;
	private float x, y;
	private String text1 = "", text2 = "", text3 = "";
	
	@Override
	public boolean equals(Object o) {
		boolean eq = false;
		// Compares against any TagInfo through its getters, using the style, exact float x and y,
		// and the three texts. A null text from the other object makes the result false.
		if (o instanceof TagInfo) {
			TagInfo t = (TagInfo) o;
			if (tagType == t.getStyle() && x == t.getX() && y == t.getY()
				&& text1.equals(t.getText1()) && text2.equals(t.getText2()) && text3.equals(t.getText3())) {
				eq = true;
			}
		}
		
		return eq;
	}

	@Override
	public int getStyle(){
		return tagType;
	}
	
	public int getTagType() {
		return tagType;
	}

	@Override
	public String getText1() {
		return text1;
	}

	@Override
	public String getText2() {
		return text2;
	}

	@Override
	public String getText3() {
		return text3;
	}

	@Override
	public float getX() {
		return x;
	}

	@Override
	public float getY() {
		return y;
	}

	@Override
	public int hashCode() {
		// The floats are summed with the other terms and truncated only at the end, so tagType 1
		// with x 0.5 and y 0.25 adds 1.75 before the text hashes. Equal objects share these
		// fields, so they give equal hashes.
		int hash = (int) (((int) tagType) + x + y + text1.hashCode() + text2.hashCode() + text3.hashCode());
		return hash;
	}

	@Override
	public boolean isStyleNone(){
		return tagType == 0;
	}
	
	@Override
	public boolean isStyleOne(){
		// Type 9 is the left variant and type 10 the right one, as isStyleOneRight checks.
		return tagType == 9 || tagType == 10;
	}
	
	@Override
	public boolean isStyleOneRight(){
		return tagType == 10;
	}
	
	@Override
	public boolean isStyleThree(){
		return tagType == 1
				|| tagType == 2
				|| tagType == 4
				|| tagType == 3;
	}
	
	@Override
	public boolean isStyleThreeLeftAll(){
		return tagType == 1;
	}
	
	@Override
	public boolean isStyleThreeLeftSingle(){
		return tagType == 4;
	}
	
	@Override
	public boolean isStyleThreeRightAll(){
		return tagType == 2;
	}
	
	@Override
	public boolean isStyleThreeRightSingle(){
		return tagType == 3;
	}
	
	@Override
	public boolean isStyleTwo(){
		return tagType == 5 || tagType == 7
				|| tagType == 6 || tagType == 8;
	}
	
	@Override
	public boolean isStyleTwoLeftAll(){
		return tagType == 6;
	}
	
	@Override
	public boolean isStyleTwoLeftTop(){
		return tagType == 8;
	}
	
	@Override
	public boolean isStyleTwoRightAll(){
		return tagType == 5;
	}
	
	@Override
	public boolean isStyleTwoRightTop(){
		return tagType == 7;
	}

	// PostTagInfo里没有
	@Override
	public boolean isXYNone() {
		// The position is always treated as set.
		return false;
	}

	@Override
	public void setX(float x) {
		this.x = x;
	}

	@Override
	public void setY(float y) {
		this.y = y;
	}

	
	public void setTagType(int tagType) {
		this.tagType = tagType;
	}
	public void setText1(String text1) {
		// Mapping null to empty keeps equals and hashCode from hitting a null text.
		this.text1 = StringUtils.nullToEmpty(text1);
	}
	public void setText2(String text2) {
		this.text2 = StringUtils.nullToEmpty(text2);
	}
	
	public void setText3(String text3) {
		this.text3 = StringUtils.nullToEmpty(text3);
		
	}
	public void updateStyle(){
		
	}
	@Override
	public String toString(){
		return "TagUploadInfo" +
				" tagType=" + tagType +
				", x=" + x +
				", y=" + y +
				", text1=" + text1 +
				", text2=" + text2 +
				", text3=" + text3;
	}
	
}
