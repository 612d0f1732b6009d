/*
 * A notice for the message list, whose type picks the text, the row layout and the cover image.
 * getDesc builds styled text from the product or wish title, getItemViewType maps the type to one,
 * four or no pictures, and getCoverPosition picks a sized picture URL. The title and id getters
 * fall back to an empty string when product, box or sys_notice is absent.
 */
package com.valrabex.Better.bean.main;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.rentalor.util.StringUtils;
import com.valrabex.Better.bean.product.Product;
import com.valrabex.Better.bean.wish.Wish;
import com.valrabex.Better.util.ImageUtil;

import java.io.Serializable;

public class Message implements Serializable{

	/**
	 * 1：系统消息
	 * 2：个人系统消息
	 * 3：关注
	 * 4：评论
	 * 5：喜欢
	 * 6：收藏
	 * 7：关注心愿单
	 */
	public static final int TYPE_SYSTEM=1;
	public static final int TYPE_SYSTEM_PERSONAL=2;
	public static final int TYPE_FOLLOW=3;
	public static final int TYPE_COMMENT=4;
	public static final int TYPE_LIKE=5;
	public static final int TYPE_FAVERATE=6;
	public static final int TYPE_FOLLOW_WISH=7;
	
	/**
	 * Row layouts returned by getItemViewType.
	 */
	public static final int ONE_PIC_TYPE=1;
	public static final int FOUR_PIC_TYPE=2;
	public static final int NONE_PIC_TYPE=3;
	/**
	 * 推送类型
	 */
	private int notice_type=TYPE_SYSTEM;

	/**
	 *用户id
	 */
	private String source_user_id="";

	/**
	 * 用户昵称
	 */
	private String source_nickname="";
	/**
	 * 用户头像
	 */
	private String source_avatar="";

	
	/**
	 * 日期
	 */
	private String datestr="";
	private String datetime="";

	/**
	 * 推送消息id
	 */
	private int notice_id;
	
	
	/**
	 * Read for comment, like and favourite notices: getDesc uses its title and getCoverPosition
	 * its picture.
	 */
	private Product product;
	
	/**
	 * 官方消息实体
	 */
	private SystemContent sys_notice;
	
	/**
	 * 心愿单详细
	 */
	private Wish box;

	/**
	 * 获取通知内容描述
	 */
	public CharSequence getDesc() {
		// Stays null for any type outside the seven listed, so callers can receive null.
		SpannableString spanString=null;
		switch (notice_type) {
		case TYPE_SYSTEM:
		case TYPE_SYSTEM_PERSONAL:
			spanString=new SpannableString(sys_notice.getContent());
			break;
		case TYPE_FOLLOW:
			spanString=new SpannableString("关注了你");
			break;
		case TYPE_COMMENT:
			spanString=new SpannableString("评论了你的 "+getProductTitle());
			// Index 5 is the space after the six-character prefix, so the gray span covers that
			// space and the title; with a four-character title the text has 10 characters and the
			// span runs from 5 to 10.
			spanString.setSpan(new ForegroundColorSpan(Color.DKGRAY), 5, spanString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			break;
		case TYPE_LIKE:
			spanString=new SpannableString("喜欢了你的 "+getProductTitle());
			spanString.setSpan(new ForegroundColorSpan(Color.DKGRAY), 5, spanString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			break;
		case TYPE_FAVERATE:
			spanString=new SpannableString("收藏了你的 "+getProductTitle()+" 至");
			// The end is length minus 1, leaving the last character uncolored while the space
			// before it stays gray.
			spanString.setSpan(new ForegroundColorSpan(Color.DKGRAY), 5, spanString.length()-1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			break;
		case TYPE_FOLLOW_WISH:
			spanString=new SpannableString("关注了你的 "+getWishTitle()+" 心愿单");
			// The trailing space plus three characters make four, so length minus 4 keeps that
			// suffix uncolored and grays only the leading space and the wish title.
			spanString.setSpan(new ForegroundColorSpan(Color.DKGRAY), 5, spanString.length()-4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			break;
		default:
			break;
		}
		return spanString;
	}
	
	public int getItemViewType() {
		// Every case below assigns type, so this start value is never returned; unknown types get
		// ONE_PIC_TYPE.
		int type=FOUR_PIC_TYPE;
		switch (notice_type) {
		case TYPE_SYSTEM:
		case TYPE_SYSTEM_PERSONAL:
			// A system notice with a picture gets the one-picture row, and one with an empty
			// picture gets the row without a picture.
			if(!StringUtils.isEmpty(sys_notice.getPic()))
				type= ONE_PIC_TYPE;
			else 
				type= NONE_PIC_TYPE;
			break;
		case TYPE_FOLLOW:
			type= NONE_PIC_TYPE;
			break;
		case TYPE_COMMENT:
		case TYPE_LIKE:
			type= ONE_PIC_TYPE;
			break;
		
		case TYPE_FAVERATE:
		case TYPE_FOLLOW_WISH:
			type= FOUR_PIC_TYPE;
			break;
		default:
			type= ONE_PIC_TYPE;
			break;
		}
		return type;
	}

	/**
	 * 封面图
	 */
	public String getCoverPosition(int size) {
		// Stays empty for follow notices, for unknown types, and when the product or box is null.
		String pic="";
		switch (notice_type) {
		case TYPE_SYSTEM:
		case TYPE_SYSTEM_PERSONAL:
			// System types return the picture; sys_notice is not null-checked here.
			pic= sys_notice.getPic();
			break;
		case TYPE_FOLLOW:			
			break;
		case TYPE_COMMENT:
		case TYPE_LIKE:
		case TYPE_FAVERATE:
			// size is passed to ImageUtil to get a resized URL of the product picture.
			if(product!=null)
				pic= ImageUtil.getResizedPicUrl(product.getPic(), size);
			break;
		
		case TYPE_FOLLOW_WISH:
			// Follow-wish notices use the box picture instead of a product picture.
			if(box!=null)
				pic= ImageUtil.getResizedPicUrl(box.getPic(), size);
			break;
		default:
			break;
		}
		return pic;
		
	}
	
   public String getSystemUrl()
   {
       if (null != sys_notice)
           return sys_notice.getUrl();
       
       return "";
   }
   
   public String getWishTitle()
   {
       if (null != box)
           return box.getTitle();
       
       return "";
   }
   
   public String getWishId()
   {
       if (null != box)
           return box.getBox_id();
       
       return "";
   }
   
   public String getProductTitle()
   {
       if (null != product)
           return product.getTitle();
       
       return "";
   }
   
   public String getProductId()
   {
       if (null != product)
           return product.getProduct_id();
       
       return "";
   }
   
   public String getProductWishId()
   {
       if (null != product)
           return product.getWishId();
       
       return "";
   }
   
	public Wish getBox() {
		return box;
	}
	public String getDatestr() {
		return datestr;
	}
	public String getDatetime() {
		return datetime;
	}
	public int getNotice_id() {
		return notice_id;
	}
	public int getNotice_type() {
		return notice_type;
	}
	public Product getProduct() {
		return product;
	}
	public String getSource_avatar() {
		return source_avatar;
	}
	public String getSource_nickname() {
		return source_nickname;
	}
	public String getSource_user_id() {
		return source_user_id;
	}
	public SystemContent getSys_notice() {
		return sys_notice;
	}
	public void setBox(Wish box) {
		this.box = box;
	}
	public void setDatestr(String datestr) {
		// Unlike the source setters, the date setters keep null as given.
		this.datestr = datestr;
	}
	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}
	public void setNotice_id(int notice_id) {
		this.notice_id = notice_id;
	}
	public void setNotice_type(int notice_type) {
		// No range check is made; a value outside 1 to 7 gives null from getDesc, ONE_PIC_TYPE
		// from getItemViewType and an empty cover.
		this.notice_type = notice_type;
	}
	public void setProduct(Product product) {
		this.product = product;
	}
	public void setSource_avatar(String source_avatar) {
		this.source_avatar = StringUtils.nullToEmpty(source_avatar);
	}
	public void setSource_nickname(String source_nickname) {
		this.source_nickname = StringUtils.nullToEmpty(source_nickname);
	}
	public void setSource_user_id(String source_user_id) {
		this.source_user_id = StringUtils.nullToEmpty(source_user_id);
	}
	public void setSys_notice(SystemContent sys_notice) {
		this.sys_notice = sys_notice;
	}
}
