package com.valrabex.bt.bean.community;

/**
 * An item of a community post list; the adapters choose the row by its type
 * (1 a post, 2 a subject).
 */
public interface PostBaseType {

	/**
	 * The row type the adapters choose by; only 1 and 2 are named.
	 */
	int getType();
}
