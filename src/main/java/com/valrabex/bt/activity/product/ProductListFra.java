/*
 * Shows an unpaged list of products for the id string passed in the "ids" argument and handles
 * liking them. Tapping an item opens brand or regular product detail, while a tap on the like view
 * goes through wishProduct, which needs login and a network. The fragment registers with the
 * shared ProductActionManager when its activity is created and unregisters on destroy, receiving
 * move and like changes. wishDialogOpened and wishProduct tie a wish dialog launch to the next
 * move event, so the bottom toast can name the target folder.
 */
package com.valrabex.bt.activity.product;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.adapter.product.GoodThingAdapter;
import com.valrabex.bt.adapter.product.OnProductClickListener;
import com.valrabex.bt.api.ProductApi;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.h.folder.BatchMoveRequest;
import com.valrabex.bt.h.folder.LikeItem;
import com.valrabex.bt.h.folder.ProductActionManager;
import com.valrabex.bt.h.folder.ProductMoveListener;
import com.valrabex.bt.h.folder.ProductMoveRequest;
import com.valrabex.bt.popup.AddToastView;
import com.valrabex.lib.http.CacheEntry;

public class ProductListFra extends BtHttpFrameXlvFragment<Product>
                implements OnProductClickListener, Dimens, ProductMoveListener {

        /**
         * Id string from the "ids" argument; every request sends it unchanged to the product list
         * API.
         */
        private String productIds;
        /**
         * Bottom toast attached to the decor view in initData; it shows both the like result and
         * the move result.
         */
        private AddToastView mDrPopBox;
        private GoodThingAdapter productAdapter;


        /**
         * True from launching the wish dialog until this fragment resumes or a move toast is
         * shown; a move shows a toast only while it is set.
         */
        private boolean wishDialogOpened;
        /**
         * Product last sent to the wish dialog. Its picture is used for the move toast, and it
         * stays set after use.
         */
        private Product wishProduct;

        /**
         * A user who is not logged in is sent to login, and a missing network shows a toast; both
         * stop here. An already-liked product opens the wish dialog to pick a folder. Any other
         * product is liked directly, and the added toast with its picture appears only if the
         * manager accepts the like.
         */
        private void wishProduct(Product product) {
                if (!BtApp.getUserManager().getUser().isLogin()) {
                        Login.start(getActivity());
                        return;
                }

                if (DeviceUtil.isNetworkUnavailable()) {
                        showToast(StringRes.networkUnavailable);
                        return;
                }

                if (product.islike()) {
                        wishProduct = product;
                        // An empty Folder is passed as the current folder, and the flag is raised
                        // only after the dialog starts.
                        ProductWishDialogAct.startWithProduct(getActivity(), "2", new Folder(), product);
                        wishDialogOpened = true;
                } else {
                        if (ProductActionManager.getInstance().likeProduct(product, product.getTrace_id())) {
                                mDrPopBox.showAdded(product.getPic());
                        }
                }
        }

        @Override
        public void onItemClick(View view, Product data) {
                if (data == null)
                        return;

                if (view.getId() == ViewIds.likeView) {
                        wishProduct(data);
                } else {
                        if (data.isBrandProduct()) {
                                BrandProductDetailAct.startWithTrace(getActivity(), data.getId(), data.getTrace_id());
                        } else {
                                ProductInfoAct.start(getActivity(), data.getId(), data.getTrace_id());
                        }
                }
        }


        @Override
        protected void initViews() {
                productIds = getString2("ids");
        }

        @Override
        protected CacheEntry createRequest(int type, int sinceid) {
                return new CacheEntry(ProductApi.productList(productIds), Product.class);
        }

        @Override
        protected CacheEntry readCache(Object... params) {
                // Builds the same entry as createRequest; the page arguments have no effect there.
                return createRequest(getStartPage(), getPageSize());
        }

        @Override
        protected void initListeners() {

        }

        @Override
        protected void initData() {
                // With pull refresh and load-more both off, the list comes from a single request.
                setPullRefresh(false);
                setLoadMore(false);

                // 底部弹出框.
                mDrPopBox = new AddToastView(getActivity());
                // Full-width toast, 48dp high, anchored to the bottom centre of the decor view.
                FrameLayout.LayoutParams params = LayoutParamsUtil.frameParams(LayoutParamsUtil.MATCH_PARENT, DensityUtil.dpToPx(48.0F));
                params.gravity = Gravity.BOTTOM | Gravity.CENTER;
                getDecorView().addView(mDrPopBox.getContentView(), params);


                // 好物列表.
                int dp5 = DensityUtil.dpToPx(5.0F);
                // The same 5dp value goes to the adapter and to the spacer views above and below
                // the list.
                productAdapter = new GoodThingAdapter(dp5, false);
                productAdapter.setOnItemClickListener(this);

                // Header and footer are added before setAdapter, because older Android ListView
                // versions accept headers only before an adapter is set.
                getListView().addHeaderView(ViewUtil.createSpacer(getActivity(), dp5));
                getListView().addFooterView(ViewUtil.createSpacer(getActivity(), dp5));

                getListView().setAdapter(productAdapter);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
                super.onActivityCreated(savedInstanceState);

                initListView();

                // Registered here and removed in onDestroy, so the shared manager does not keep
                // notifying this fragment after it is gone.
                ProductActionManager.getInstance().addListener(this);
                refresh();
        }

        @Override
        public void onDestroy() {
                super.onDestroy();
                ProductActionManager.getInstance().removeListener(this);
        }

        @Override
        public void onResume() {
                super.onResume();

                // Coming back from the wish dialog closes the window in which a move is reported
                // with a toast.
                wishDialogOpened = false;
        }

        @Override
        public void onProductMove(ProductMoveRequest request) {
                // Ignored once finishing, when no product was ever sent to the wish dialog, or for
                // a null request.
                if (isFinishing() || wishProduct == null || request == null) {
                        return;
                }

                // 发起加入心愿单时，在心愿单浮动层提示用户是否成功.
                if (!request.isSelected() && wishDialogOpened) {
                        // Clearing the flag limits this to one toast per dialog launch, so later
                        // moves stay silent.
                        mDrPopBox.show(wishProduct.getPic(), request.getFolder().getTitle());
                        wishDialogOpened = false;
                }
        }

        @Override
        public void onBatchMove(BatchMoveRequest req) {
                // 不处理
        }

        @Override
        public void onLikeChanged(LikeItem data) {
                // Skipped once finishing; otherwise the like change is passed to the adapter.
                if (isFinishing()) return;

                productAdapter.updateLike(data);
        }
}
