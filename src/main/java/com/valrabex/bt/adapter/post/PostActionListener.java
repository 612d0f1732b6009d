/*
 * Callbacks a host registers to hear of taps on a post's comment text, on a linked product, or on
 * a link given as a value and a type.
 */
package com.valrabex.bt.adapter.post;

import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;

public interface PostActionListener {

    void onCommentTextClick(PostInfo postInfo);

    void onProductClick(PersonalLikeProduct personalLikeProduct);

    void onLinkClick(String val, String type);
}
