/*
 * Holds one post as a Result: its text fields, author, a Dynamic holding like and comment counts,
 * tags, pictures, products and a local flag for showing all products. Most string setters map null
 * to empty. Object and list fields may stay null, so readers check before use. Counts are stored
 * as strings in dynamic and converted with NumberUtil when read or changed. Follow state is read
 * and written through author.
 */
package com.valrabex.bt.bean.community.post;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.community.Dynamic;
import com.valrabex.bt.bean.community.PostBaseType;
import com.valrabex.bt.bean.community.Tag;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.cache.follow.FollowInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class PostInfo extends Result implements PostBaseType, FollowInfo, Cloneable {

	private static final long serialVersionUID = 1L;

	private String id = "";                 // 投稿id
	private String trace_id = "";
	private String title = "";	            // 投稿标题
	private String content = "";            // 投稿内容
	private String author_id = "";          // 作者id
	private String relation_id = "";
	private String create_time = "";	    // 投稿时间, 是字符串
	private String publish_time = "";	    // 发布时间
	private String datestr = "";	        // 时间差, 投稿时间
	private String is_rec = "";
	private String is_recommend = "";
	private String share_url = "";
	private String mini_pic_url = "";
	private String middle_pic_url = "";
	private Author author;		            // 作者
	private List<Comment> comments;	    // 评论
	private Dynamic dynamic;		        // 点赞
	private List<Tag> tags;		            // Tag
	private List<PostPic> pics;		        // 图片
	private List<PersonalLikeProduct> product;
	private boolean localShowAllProduct;    // 本地字段， 是否显示推荐商品的全部， true为全部，false不是全部
	
	/**
	 * Copies the whole object graph through Java serialization, so every referenced object must be
	 * serializable. If any step throws, the trace is printed and null is returned, so callers must
	 * handle a null copy.
	 */
	public PostInfo deepClone() {
		PostInfo postInfo = null;
		try {
			//序列化  
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(this);
			//反序列化  
			ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
			ObjectInputStream ois = new ObjectInputStream(bis);
			postInfo =  (PostInfo) ois.readObject();  
		} catch (Exception e) {
			e.printStackTrace();
		}
		return postInfo;
	}

	@Override
	public String getAttrFollowType() {
		// Returns empty rather than null when no author is set; getAttrUserId follows the same
		// rule.
		return author == null ? "" : author.getAttention_type();
	}

	@Override
	public String getAttrUserId() {
		return author == null ? "" : author.getUser_id();
	}

	public Author getAuthor() {
		return author;
	}
	
	public String getAuthor_id() {
		return author_id;
	}

	public List<Comment> getComments() {
		return comments;
	}

	public String getContent() {
		return content;
	}


	/**
	 * 返回封面url
	 */
	public String getCover() {
		// The cover is the URL of the first picture, or empty when CollectionUtil.size reports no
		// pictures.
		return CollectionUtil.size(pics) > 0 ? pics.get(0).getUrl() : "";
	}
	
	public String getCreate_time() {
		return create_time;
	}


	public String getDatestr() {
		return datestr;
	}
	

	public Dynamic getDynamic() {
		return dynamic;
	}

	public String getId() {
		return id;
	}
	
	public String getIs_rec() {
		return is_rec;
	}

	public String getIs_recommend() {
		return is_recommend;
	}

	public String getLikes() {
		return dynamic != null ? dynamic.getLikes() : "";
	}
	
	public int getLikesNum() {
		// Falls back to 0 when there is no dynamic, and otherwise uses parseInt's default of 0, so
		// likes of "12" give 12.
		return dynamic != null ? NumberUtil.parseInt(dynamic.getLikes(), 0) : 0;
	}
	
	public String getMiddle_pic_url() {
		return middle_pic_url;
	}

	public String getMini_pic_url() {
		return mini_pic_url;
	}

	public List<PostPic> getPics() {
		return pics;
	}

	public List<PersonalLikeProduct> getProduct() {
		return product;
	}

	public String getPublish_time() {
		return publish_time;
	}


	public String getRelation_id() {
		return relation_id;
	}

	public String getShare_url() {
		return share_url;
	}

	public List<Tag> getTags() {
		return tags;
	}

	public String getTitle() {
		return title;
	}
	
	public String getTrace_id() {
		return trace_id;
	}

	@Override
	public int getType() {
		// Returns a fixed post type of 1 for PostBaseType.
		return 1;
	}
	
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public boolean isLike() {
		// Reads the liked state from the collect flag of dynamic, and is false when there is no
		// dynamic.
		return dynamic == null ? false : dynamic.is_collect();
	}
	
	public boolean isLocalShowAllProduct() {
		return localShowAllProduct;
	}

	@Override
	public void setAttrFollowType(String type) {
		// Does nothing when there is no author, so the follow state is lost for such posts.
		if (author != null) {
			author.setAttention_type(type);
		}
	}

	public void setAuthor(Author author) {
		this.author = author;
	}

	public void setAuthor_id(String author_id) {
		this.author_id = StringUtils.nullToEmpty(author_id);
	}

	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}

	/**
	 * Adds a delta to the comment count rather than setting it: with comments "5", passing 1
	 * stores "6" and passing -1 stores "4". Unlike setLikesNum, it does nothing when dynamic is
	 * null.
	 */
	public void setCommentsNum(int comments_num) {
		if (getDynamic() != null) {
			int commentsNum = NumberUtil.parseInt(getDynamic().getComments(), 0);
			commentsNum += comments_num;
			getDynamic().setComments("" + commentsNum);
		}
	}
	
	public void setContent(String content) {
		this.content = StringUtils.nullToEmpty(content);
	}

	public void setCreate_time(String create_time) {
		this.create_time = StringUtils.nullToEmpty(create_time);
	}


	/**
	* Sets the value of field 'datestr'.
	* @param datestr 要设置的datestr
	*/
	public void setDatestr(String datestr)
	{
	    this.datestr = StringUtils.nullToEmpty(datestr);
	}

	public void setDynamic(Dynamic dynamic) {
		this.dynamic = dynamic;
	}

	public void setId(String id) {
		this.id = StringUtils.nullToEmpty(id);
	}

	public void setIs_rec(String is_rec) {
		this.is_rec = StringUtils.nullToEmpty(is_rec);
	}

	public void setIs_recommend(String is_recommend) {
		this.is_recommend = StringUtils.nullToEmpty(is_recommend);
	}
	
	/**
	 * Overwrites the like count, creating a Dynamic if none exists, so passing 3 stores "3".
	 */
	public void setLikesNum(int like_num) {
		if (dynamic == null) {
			dynamic = new Dynamic();
		}
		dynamic.setLikes("" + like_num);
	}

	public void setLocalShowAllProduct(boolean localShowAllProduct) {
		this.localShowAllProduct = localShowAllProduct;
	}

	public void setMiddle_pic_url(String middle_pic_url) {
		this.middle_pic_url = StringUtils.nullToEmpty(middle_pic_url);
	}


	public void setMini_pic_url(String mini_pic_url) {
		this.mini_pic_url = StringUtils.nullToEmpty(mini_pic_url);
	}


	public void setPics(List<PostPic> pics) {
		this.pics = pics;
	}


	public void setProduct(List<PersonalLikeProduct> product) {
		this.product = product;
	}


	public void setPublish_time(String publish_time) {
		// Unlike the other string setters, this keeps a null value as null.
		this.publish_time = publish_time;
	}


	public void setRelation_id(String relation_id) {
		this.relation_id = StringUtils.nullToEmpty(relation_id);
	}



	public void setShare_url(String share_url) {
		this.share_url = StringUtils.nullToEmpty(share_url);
	}


	public void setTags(List<Tag> tags) {
		this.tags = tags;
	}


	public void setTitle(String title) {
		this.title = StringUtils.nullToEmpty(title);
	}


	public void setTrace_id(String trace_id) {
		this.trace_id = StringUtils.nullToEmpty(trace_id);
	}
}
