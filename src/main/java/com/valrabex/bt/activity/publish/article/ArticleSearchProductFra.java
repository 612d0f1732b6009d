/*
 * Lets the user pick a brand and a product by typing into two inputs that share one result list,
 * then returns the choice to the calling activity. Focus decides which adapter the list shows and
 * sets searchingBrands, which later steers load-more. Text changes start brand or product
 * searches, and the callback classes feed results back through showBrands and showProducts.
 * Picking a brand stores it and loads its products. Picking a product stores it and fills the
 * product input without a new search. The finish button checks both inputs and sends them as an
 * ArticleContentProduct in the result intent.
 */
package com.valrabex.bt.activity.publish.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.animation.SoftInputHelper;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.view.Listview.XListView;
import com.rentalor.view.Listview.XListViewListener;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ColorIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.article.BrandListAdapter;
import com.valrabex.bt.adapter.article.ProductListAdapter;
import com.valrabex.bt.bean.publish.article.ArticleBrand;
import com.valrabex.bt.bean.publish.article.ArticleBrandProductList;
import com.valrabex.bt.bean.publish.article.ArticleContentProduct;
import com.valrabex.bt.bean.publish.article.ArticleProduct;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.popup.HintOverlay;
import com.valrabex.lib.activity.JzydFragment;

import java.util.ArrayList;
import java.util.List;

//- 查询商品
public class ArticleSearchProductFra extends JzydFragment implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener, AdapterDataObserver, XListViewListener {

    private EditText brandInput;
    private EditText productInput;
    private XListView listView;
    private BrandListAdapter brandAdapter;
    private ProductListAdapter productAdapter;
    private TextView finishButton;
    private SoftInputHelper keyboardHelper;

    /**
     * True while the list shows brand results, and loadMore reads it to choose between a brand and
     * a product page request. Focus changes set it, and so does a non-appending showBrands or
     * showProducts.
     */
    private boolean searchingBrands;
    /**
     * Recorded on ACTION_DOWN by onTouch; the Y value also includes the decor height and the
     * visible top offset.
     */
    private int touchDownX;
    private int touchDownY;

    /**
     * Page size for every request, and the threshold for more pages: a batch of 30 or more items
     * enables pull-to-load-more, and fewer disables it.
     */
    private int pageSize = 30;
    /**
     * Never changed here, so every request that uses it asks for the first page; later pages come
     * from the adapters' own page counters.
     */
    private int pageIndex = 0;

    /**
     * Brand picked from the list. Any edit to the brand text clears it, and it scopes product
     * searches and loads a brand's products.
     */
    private ArticleBrand selectedBrand;
    /**
     * Product picked from the list; when it is set at finish, its id and picture go into the
     * result.
     */
    private ArticleProduct selectedProduct;
    /**
     * Result object, created once in initData and filled just before the activity finishes.
     */
    private ArticleContentProduct contentProduct;

    @Override protected void initData() {
        keyboardHelper = new SoftInputHelper(getActivity());
        brandAdapter = new BrandListAdapter();
        brandAdapter.setOnItemClickListener(this);
        productAdapter = new ProductListAdapter();
        productAdapter.setOnItemClickListener(this);
        contentProduct = new ArticleContentProduct();
    }

    @Override protected void initTitleView() {
        addTitleText((CharSequence) "关联商品");
        finishButton = addTextButton("完成", this);
        finishButton.setOnClickListener(this);
        finishButton.setTextColor(getResources().getColor(ColorIds.finishText));
    }

    @Override protected void initContentView() {
        brandInput = (EditText) findView(ViewIds.etBrand);
        brandInput.addTextChangedListener(this);
        brandInput.setOnFocusChangeListener(this);

        productInput = (EditText) findView(ViewIds.etProduct);
        productInput.addTextChangedListener(this);
        productInput.setOnFocusChangeListener(this);

        listView = (XListView) findView(ViewIds.lvResult);
        listView.setHintTextColor(-1289646);
        // Load-more starts off; showBrands, showProducts and focus changes turn it on only when
        // the current adapter has more pages.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        // The touch listener hides the keyboard after a drag over the list (see onTouch).
        listView.setOnTouchListener(this);

        FontManager.applyRegularFont(listView.getHeaderHintView());
        FontManager.applyRegularFont(listView.getFooterHintView());
        FontManager.applyRegularFont(listView.getHeaderTimeView());
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentLayout(LayoutIds.articleSearchProduct);
    }

    @Override public void onClick(View v) {
        if (finishButton == v) {
            String brand = brandInput.getText().toString();
            String product = productInput.getText().toString();
            // Both fields must be non-empty; a missing one stops with a toast and nothing is
            // returned.
            if (StringUtils.isEmpty((CharSequence) brand)) {
                showToast("请输入品牌名");
                return;
            }
            if (StringUtils.isEmpty((CharSequence) product)) {
                showToast("请输入商品名");
                return;
            }
            contentProduct.setItem_subtitle(brand);
            contentProduct.setItem_name(product);
            // Typed text without a picked product still returns the brand and the name, just
            // without a product id and picture.
            if (selectedProduct != null) {
                contentProduct.setProduct_id(selectedProduct.getId());
                contentProduct.setPic(selectedProduct.getPic());
            }

            Intent intent = new Intent();
            // The result goes back under the link_product extra with RESULT_OK before the activity
            // closes.
            intent.putExtra("link_product", contentProduct);
            getActivity().setResult(Activity.RESULT_OK, intent);
            finishActivity();
        }
    }

    @Override public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus matters. The focused input decides which adapter the shared list
        // shows and whether load-more is available, and each adapter keeps its earlier rows and
        // page.
        if (hasFocus) {
            if (v == brandInput) {
                listView.setAdapter(brandAdapter);
                listView.setPullLoadEnable(brandAdapter.hasMore());
                searchingBrands = true;
            } else if (v == productInput) {
                listView.setAdapter(productAdapter);
                listView.setPullLoadEnable(productAdapter.hasMore());
                searchingBrands = false;
            }
        }
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Null text counts as empty, and surrounding whitespace is trimmed before deciding whether
        // to search.
        String text = s == null ? "" : StringUtils.trim(s.toString());
        // The focused input decides the branch, not the edited one, so text set by code while
        // neither input has focus starts no search.
        if (brandInput.isFocused()) {
            // Any edit to the brand text drops the picked brand, so later product searches send an
            // empty brand id until a brand is picked again.
            selectedBrand = null;
            if (!StringUtils.isEmpty((CharSequence) text)) {
                brandAdapter.setKeyword(text);
                requestBrands(text);
            } else {
                // Empty brand text clears the list and disables load-more instead of searching.
                showBrands(new ArrayList<ArticleBrand>(), false);
            }
        } else if (productInput.isFocused()) {
            // The skip flag left by picking a product is consumed here, so that one setText by
            // code keeps selectedProduct and starts no search.
            if (!consumeSkipFlag()) {
                selectedProduct = null;
                if (!StringUtils.isEmpty((CharSequence) text)) {
                    requestProductsInBrand(text);
                } else {
                    // Empty product text relists the picked brand's products; with no brand
                    // picked, the list is emptied.
                    if (selectedBrand != null) {
                        requestBrandProducts();
                    } else {
                        showProducts(new ArrayList<ArticleProduct>(), false);
                    }
                }
            }
        }
    }

    @Override public void onItemClick(int position, View view) {
        // Both adapters report clicks here, and the clicked view's id tells brand rows from
        // product rows.
        if (view.getId() == ViewIds.brandItemLayout) {
            brandInput.clearFocus();
            brandInput.setText(brandAdapter.getItem(position).getName());
            // Set after the name: where clearFocus hands the focus back to the brand input (not in
            // touch mode), that text change clears the picked brand.
            selectedBrand = brandAdapter.getItem(position);

            // Loads the picked brand's products, which replace the list through
            // BrandProductsCallback; the focus move that follows swaps the list to the product
            // adapter.
            requestBrandProducts();

            productInput.requestFocus();
        } else if (view.getId() == ViewIds.productItemLayout) {
            selectedProduct = productAdapter.getItem(position);
            String product = selectedProduct.getTitle();
            // False marks the next text change as set by code, so onTextChanged neither searches
            // nor clears the product just picked.
            productInput.setTag(ViewIds.tagSkipSearch, false);
            productInput.setText(product);

            keyboardHelper.hideSoftInput(view);
            // Focus moves to the list so that the product input loses it.
            listView.requestFocus();
        }
    }

    @Override public void afterTextChanged(Editable s) {

    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Automatic form of onLoadMore: it loads the next page when online, and returns false without
     * a toast when offline.
     */
    public boolean onAutoLoadMore() {
        if (DeviceUtil.isNetworkAvailable()) {
            loadMore();
            return true;
        }

        return false;
    }

    @Override public boolean onLoadMore() {
        if (DeviceUtil.isNetworkAvailable()) {
            loadMore();
            return true;
        }
        // A manual load-more while offline shows a toast and reports that nothing was started.
        showToast(StringRes.networkUnavailable);

        return false;
    }

    public void onPullStateChanged(boolean b) {

    }

    @Override public boolean onRefresh() {
        return false;
    }

    public void loadMore() {
        // searchingBrands follows the list's current adapter, so the request matches the rows
        // being extended.
        if (searchingBrands) {
            requestBrandsByInput();
        } else {
            String text = productInput.getText() == null ? "" : productInput.getText().toString();
            // With no picked brand, an empty brand id is sent.
            String brandId = selectedBrand != null ? selectedBrand.getId() : "";
            // Empty product text goes to requestProductsMore and other text to
            // requestProductsRefresh; both send the adapter's current page, and both callbacks
            // append the results.
            if (StringUtils.isEmpty((CharSequence) text)) {
                requestProductsMore(text, brandId);
            } else {
                requestProductsRefresh(text, brandId);
            }
        }
    }

    /**
     * 商品请求，刷新
     */
    private void requestProductsRefresh(String text, String brand) {
        // Request id 13 is also used by requestProductsInBrand, and requestBrands and
        // requestBrandProducts cancel it when they start.
        request(13, TopicApi.searchBrandProducts(brand,
                text,
                productAdapter.getPage(),
                pageSize),
                new ProductRefreshCallback(this, ArticleProduct.class));
    }

    /**
     * 商品请求，加载更多
     */
    private void requestProductsMore(String text, String brand) {
        // Request id 14 is shared with requestBrandProducts, and requestBrands cancels it.
        request(14, TopicApi.searchBrandProducts(brand,
                text,
                productAdapter.getPage(),
                pageSize),
                new ProductLoadMoreCallback(this, ArticleProduct.class));
    }

    /**
     * 请求品牌
     */
    private void requestBrands(String text) {
        // Pending product requests 13 and 14 are cancelled so that their results do not reach the
        // list while a brand is being typed.
        cancelRequest(14);
        cancelRequest(13);
        // Always the first page, since pageIndex is 0; the results come back through
        // ArticleBrandCallback.
        request(12, TopicApi.searchBrands(text,
                pageIndex,
                pageSize),
                new ArticleBrandCallback(this, ArticleBrand.class));

    }

    private void requestBrandsByInput() {
        // Next brand page for load-more. It uses the current brand text and brandAdapter's page
        // counter, and BrandSearchCallback appends the results.
        request(12, TopicApi.searchBrands(brandInput.getText() == null ? "" : brandInput.getText().toString(),
                brandAdapter.getPage(),
                pageSize),
                new BrandSearchCallback(this, ArticleBrand.class));

    }

    // A false tag on the product input means the text was set by code and must not trigger a search.
    private boolean consumeSkipFlag() {
        // Only an explicit false counts. The tag is reset to null so just one text change is
        // skipped, and a missing tag returns false.
        Object obj = productInput.getTag(ViewIds.tagSkipSearch);
        if (obj != null && !(Boolean) obj) {
            productInput.setTag(ViewIds.tagSkipSearch, null);
            return true;
        }
        return false;
    }

    /**
     * 请求品牌下的商品
     */
    private void requestProductsInBrand(String text) {
        // Searches products by text within the picked brand, or with an empty brand id when none
        // is picked; ProductSearchCallback replaces the list.
        request(13, TopicApi.searchBrandProducts(selectedBrand == null ? "" : selectedBrand.getId(),
                text,
                pageIndex,
                pageSize),
                new ProductSearchCallback(this, ArticleProduct.class));
    }

    /**
     * 请求品牌下的商品
     */
    private void requestBrandProducts() {
        // selectedBrand must be non-null, and both callers set or check it first. Brand request 12
        // and product search 13 are cancelled so that only this brand's products land.
        cancelRequest(12);
        cancelRequest(13);
        request(14, TopicApi.getBrandProducts(selectedBrand.getId(),
                pageIndex,
                pageSize),
                new BrandProductsCallback(this, ArticleBrandProductList.class));
    }


    /**
     * append=false replaces the rows, shows the brand adapter and resets its page to 1;
     * append=true adds the rows and advances the page. For example, 30 brands on a replace give
     * page 1 with load-more on; a later append of 12 gives page 2 and turns load-more off.
     */
    public void showBrands(List<ArticleBrand> brandList, boolean append) {
        if (append) {
            brandAdapter.addData(brandList);
            brandAdapter.increasePage();
        } else {
            brandAdapter.setData(brandList);
            listView.setAdapter(brandAdapter);
            searchingBrands = true;
            brandAdapter.setPage(1);
        }
        brandAdapter.notifyDataSetChanged();

        // Only the size of this batch counts, not the total number of rows.
        if (CollectionUtil.size(brandList) >= pageSize) {
            listView.setPullLoadEnable(true);
            brandAdapter.setHasMore(true);
        } else {
            listView.setPullLoadEnable(false);
            brandAdapter.setHasMore(false);
        }
        // Ends the list's loading state in every case.
        listView.stopLoadMore();
    }

    /**
     * Same paging rules as showBrands, applied to the product adapter; a replace also marks the
     * list as showing products.
     */
    public void showProducts(List<ArticleProduct> productList, boolean append) {
        if (append) {
            productAdapter.addData(productList);
            productAdapter.increasePage();
        } else {
            productAdapter.setData(productList);
            listView.setAdapter(productAdapter);
            searchingBrands = false;
            productAdapter.setPage(1);
        }
        productAdapter.notifyDataSetChanged();

        if (CollectionUtil.size(productList) >= pageSize) {
            listView.setPullLoadEnable(true);
            productAdapter.setHasMore(true);
        } else {
            listView.setPullLoadEnable(false);
            productAdapter.setHasMore(false);
        }
        listView.stopLoadMore();
    }

    @Override public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) event.getX();
                touchDownY = (int) event.getY();
                touchDownY += getDecorHeight() + DeviceUtil.getVisibleTop(getActivity());
                break;
            case MotionEvent.ACTION_UP:
                float fx = Math.abs(event.getX() - touchDownX);
                float fy = Math.abs(event.getY() - touchDownY);
                // A difference of more than 20 from the recorded down point on either axis hides
                // the soft keyboard.
                if (fx > 20 || fy > 20) {
                    keyboardHelper.hideSoftInput(v);
                }
                break;
            default:
                break;
        }
        // Returning false leaves the event to the list, so scrolling and item clicks still work.
        return false;
    }

    @Override public void onResume() {
        super.onResume();
        // The hint overlay shows only while the user manager's flag is unset, and the flag is set
        // right after, so later resumes skip it.
        if (!BtApp.getUserManager().isArticlePublishRelProduct()) {
            HintOverlay ho = new HintOverlay(getActivity());
            getDecorView().addView(ho.getContentView());
            ho.showTopLeft();
            BtApp.getUserManager().setArticlePublishRelProduct(true);
        }
    }
}
