/*
 * Single-method callback invoked with no arguments once some work has completed.
 */
package com.valrabex.bt.activity.product;

public interface ProductLinkCallback {

		public void onComplete();
}
