/*
 * Runs the search screen by showing one of three fragments and hiding the other two: categories
 * when the search text is empty, results when it has text, and tags. Each edit of the search bar
 * ends in afterTextChanged, which picks categories or results; a launch keyword, from an extra or
 * from a URI's query parameter, is put into the search bar, and an empty one shows categories. A
 * global layout listener is attached for the activity's lifetime, onRefresh hides the keyboard
 * when it is marked visible, and back returns to categories before leaving.
 */
package com.valrabex.bt.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewTreeObserver;

import com.rentalor.animation.SoftInputHelper;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.popup.SearchInputView;
import com.valrabex.bt.theme.ThemeHelper;

public class SearchMainAct extends BtFragmentActivity implements TextWatcher, SearchResultRefreshListener, SearchTagSelectListener, Dimens {

    SearchInputView searchBarHelper;
    SearchMainTagFra tagFra;
    SoftInputHelper searchHelper;
    /**
     * Read only in onRefresh; this class never assigns it.
     */
    boolean keyboardVisible;
    boolean restored;
    private SearchMainResultFra resultFra;
    private SearchMainCategoryFra categoryFra;

    /**
     * Built with this activity at construction; the same instance is registered in initContentView
     * and removed in onDestroy, so it must not be replaced.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new KeyboardVisibilityListener(this);

    public static void start(Activity activity) {
        startWithKeyword(activity, "");
    }

    public static void startWithKeyword(Activity activity, String keyword) {
        Intent intent = new Intent();
        intent.setClass(activity, SearchMainAct.class);
        intent.putExtra("keyword", keyword);
        activity.startActivity(intent);
    }

    /**
     * For a launch with a data URI, copies its keyword query parameter into the keyword extra,
     * overwriting any existing one; a URI without that parameter yields an empty keyword. For
     * example, a URI ending in ?keyword=shoes leaves "shoes" in the extra.
     */
    private static void readKeywordFromIntent(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            String kw = StringUtils.nullToEmpty(data.getQueryParameter("keyword"));
            intent.putExtra("keyword", kw);
        }
    }

    /**
     * The keyword argument is parsed as a whole URI, not used as a search term;
     * readKeywordFromIntent later extracts its keyword parameter.
     */
    public static void startWithUri(Activity activity, String keyword) {
        Intent intent = new Intent();
        intent.setClass(activity, SearchMainAct.class);
        intent.setData(Uri.parse(keyword));
        activity.startActivity(intent);
    }

    private void showSearchResult(String keyword) {
        showFragment(resultFra);
        hideFragment(categoryFra);
        hideFragment(tagFra);
        // The keyword is handed on only after the result fragment has been made visible.
        resultFra.search(keyword);
    }

    private void handleIntentKeyword() {
        Intent intent = getIntent();
        // Surrounding whitespace is trimmed, so a blank keyword shows categories.
        String keyword = StringUtils.trimToEmpty(intent.getStringExtra("keyword"));
        if (keyword.length() > 0) {
            searchBarHelper.setKeyword(keyword);
        } else {
            showCategory();
        }
    }

    final void showCategory() {
        showFragment(categoryFra);
        hideFragment(resultFra);
        hideFragment(tagFra);
    }

    final void showTag() {
        showFragment(tagFra);
        hideFragment(resultFra);
        hideFragment(categoryFra);
    }

    final boolean isCategoryShown() {
        // The null check lets this be asked before initContentView has looked up the fragment.
        return categoryFra != null && !categoryFra.isHidden();
    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = StringUtils.trimToEmpty(s.toString());
        if (StringUtils.isEmpty(keyword)) {
            showCategory();
        } else {
            showSearchResult(keyword);
        }
    }

    @Override
    protected void initData() {
        searchHelper = new SoftInputHelper(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    protected void initTitleView() {
        addTitleLeftImageView(ThemeHelper.resolveAttrResourceId(getTheme(), AttrIds.searchLeftIcon), new SearchButtonClickListener(this));
        searchBarHelper = new SearchInputView(this);
        addTitleMiddleView(searchBarHelper.getContentView(), LayoutParamsUtil.linearMatchParams());
    }

    @Override
    public void onTagSelected(String keyword) {
        // The query runnable goes to searchHelper together with the edit text rather than running
        // directly.
        searchHelper.hideSoftInputAndRun(searchBarHelper.getEditText(), new SearchQueryRunnable(this, keyword));
    }

    @Override
    protected void initContentView() {
        // The listener goes on the content frame, the same view onDestroy removes it from.
        getDecorView().getContentFrame().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        searchBarHelper.getEditText().setHint("搜索单品、清单、帖子、用户");
        searchBarHelper.getEditText().addTextChangedListener(this);
        tagFra = (SearchMainTagFra) findFragment(ViewIds.searchTagFragment);
        tagFra.setSelectListener(this);
        resultFra = (SearchMainResultFra) findFragment(ViewIds.searchResultFragment);
        resultFra.setRefreshListener(this);
        categoryFra = (SearchMainCategoryFra) findFragment(ViewIds.searchCategoryFragment);
    }

    @Override
    public void onRefresh() {
        // A refresh from the result fragment does nothing unless the keyboard is marked visible.
        if (keyboardVisible) {
            searchHelper.hideSoftInput(searchBarHelper.getEditText());
            resultFra.onEmptyHook();
        }
    }

    @Override
    public void onBackPressed() {
        // Back from results or tags returns to categories first; only back on the category view
        // leaves the activity.
        if (categoryFra.isHidden()) {
            showCategory();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The URI keyword is copied into the extra before handleIntentKeyword reads it; that call
        // uses searchBarHelper and the fragments, so it comes last, after setContentView.
        readKeywordFromIntent(getIntent());
        setContentView(LayoutIds.activitySearchMain);
        handleIntentKeyword();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ViewUtil.removeGlobalLayoutListener(getDecorView().getContentFrame(), layoutListener);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
