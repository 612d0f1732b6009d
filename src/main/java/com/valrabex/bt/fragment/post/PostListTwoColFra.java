/*
 * Adds OnItemChildClickListener and OnPostItemClickListener to PostListBaseFra with no members of
 * its own, so concrete subclasses implement both.
 */
package com.valrabex.bt.fragment.post;

import com.rentalor.adapter.OnItemChildClickListener;
import com.valrabex.bt.adapter.post.OnPostItemClickListener;

public abstract class PostListTwoColFra<T> extends PostListBaseFra<T>
					 implements OnItemChildClickListener,
								OnPostItemClickListener
{



}
