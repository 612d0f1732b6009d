/*
 * Holder view that starts as an empty FrameLayout and inflates a horizontal RecyclerView of
 * products into it the first time a non-empty list arrives. Until then the adapter is null, so
 * getProduct returns null and empty lists are dropped. The item click listener is read only when
 * the adapter is built, so it must be set before the first non-empty setProducts call.
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.animation.BaseHolderView;
import com.rentalor.util.CollectionUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.product.ProductRecyclerAdapter;
import com.valrabex.bt.bean.product.Product;

import java.util.List;

public class ProductRecyclerView extends BaseHolderView {

		private RecyclerView recyclerView;

		private ProductRecyclerAdapter productAdapter;

		private AdapterDataObserver itemClickListener;

		public ProductRecyclerView(Activity c) {
				super(c);
		}

		private void initRecyclerView() {
				// The null check makes this a one-time setup; later calls reuse the same view and
				// adapter.
				if (recyclerView == null) {
						// 初始化recycleview.
						View rvView = getActivity().getLayoutInflater().inflate(LayoutIds.productRecyclerFrame, null);
						((FrameLayout) getContentView()).addView(rvView);

						productAdapter = new ProductRecyclerAdapter();
						productAdapter.setListener(itemClickListener);

						recyclerView = (RecyclerView) rvView.findViewById(ViewIds.productRecycler);
						LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
						layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
						recyclerView.setLayoutManager(layoutManager);
						recyclerView.setAdapter(productAdapter);

				}
		}

		@Override
		protected View createView(Activity context, Object... objects) {
				return new FrameLayout(context);
		}

		public Product getProduct(int position) {
				return productAdapter == null ? null : productAdapter.getProduct(position);
		}

		public void setItemClickListener(AdapterDataObserver itemClickListener) {
				this.itemClickListener = itemClickListener;
		}

		/**
		 * Example: setProducts with an empty list does nothing at first; a list of three then
		 * builds the view and shows three items; a later empty list clears them through the
		 * existing adapter.
		 */
		public void setProducts(List<Product> products) {
				if (!CollectionUtil.isEmpty(products)) {
						initRecyclerView();
				}

				if (productAdapter != null) {
						productAdapter.setProducts(products);
						productAdapter.notifyDataSetChanged();
				}
		}
}
