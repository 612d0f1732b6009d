/*
 * Hosts a search screen that switches between a tag fragment and a result fragment according to
 * the trimmed text of the title-bar search field. A keyword can arrive as the "keyword" extra from
 * launch, or as a "keyword" query parameter on the intent's data URI, which onCreate copies into
 * the extra before the layout is set. Blank text shows the tags, other text shows results, and
 * back from the results returns to the tags.
 */
package com.valrabex.Better.act.search;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.rentalor.animation.SoftInputHelper;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.Better.R;
import com.valrabex.Better.widget.SearchBarHelper;
import com.valrabex.lib.activity.JzydFragmentActivity;

/**
 * 搜索主页
 */
public class SearchMainAct extends JzydFragmentActivity implements TextWatcher, View.OnTouchListener, SearchQueryListener {
	
	public static void launch(Activity activity) {
		
        // An empty keyword makes applyIntentKeyword open on the tags.
        launch(activity, "");
    }

	public static void launch(Activity activity, String keyword) {
		
		Intent intent = new Intent();
		intent.setClass(activity, SearchMainAct.class);
		intent.putExtra("keyword", keyword);
		activity.startActivity(intent);
	}
	
    /**
     * Changes the intent in place so that applyIntentKeyword reads a single source. A URI keyword
     * replaces the extra only when it is non-empty, so a URI ending in "keyword=" leaves any
     * existing extra untouched.
     */
    private static void extractKeyword(Intent intent) {
        
        Uri data = intent.getData();
        
        if (data != null) {
            
         String keyword = data.getQueryParameter("keyword");
         
         if (!StringUtils.isEmpty((CharSequence) keyword)) {
            intent.putExtra("keyword", keyword);
        }
        }
    }

	/**
	 * Runs on every text change, so each edit that leaves non-blank text starts a new search in
	 * the result fragment.
	 */
	private void showResults(String keyword) {
		
		showFragment(resultFragment);
        hideFragment(tagFragment);
        
	    resultFragment.search(keyword);
	}

	private void applyIntentKeyword() {
	
        Intent intent = getIntent();
        // Trimming means a keyword of only spaces counts as absent and opens the tags.
        String extraKeyword = StringUtils.trimToEmpty(intent.getStringExtra("keyword"));
        if (extraKeyword.length() > 0) {
            searchBar.setKeyword(extraKeyword);
        } else {
            showTags();
        }
    }

    final void showTags() {
        
        showFragment(tagFragment);
        hideFragment(resultFragment);
    }
    
    SearchBarHelper searchBar;
    
    SoftInputHelper keyboardHelper;
    
    SearchMainTagFra tagFragment;
    
    private SearchMainResultFra resultFragment;

    @Override
    protected void initData() {
        
        keyboardHelper = new SoftInputHelper(this);
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        
        // For example, "  shoes " becomes "shoes" and shows results for it, while clearing the
        // field returns to the tags.
        String queryKeyword = StringUtils.trimToEmpty(s.toString());
        if (StringUtils.isBlank(queryKeyword)) {
            showTags();   
        }
        else {
            showResults(queryKeyword);   
        }
    }

    @Override
    protected void initTitleView() {
        
        addTitleLeftBackView(new SearchCloseListener(this));
        searchBar = new SearchBarHelper(this);
        getDecorView().addTitleMiddleView(searchBar.getContentView(), LayoutParamsUtil.linearMatchParams());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
    }
    
    @Override
    protected void initContentView() {
        
        getDecorView().getContentFrame().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        
        searchBar.getEditText().setHint("搜索感兴趣的商品");
        searchBar.getEditText().addTextChangedListener(this);
        
        // The casts assume the layout holds these fragment types under fmtTags and fmtResult; any
        // other type throws ClassCastException.
        tagFragment = (SearchMainTagFra) findFragment(R.id.fmtTags);
        tagFragment.setTagListener(this);
        
        resultFragment = (SearchMainResultFra) findFragment(R.id.fmtResult);
        resultFragment.setTouchListener(this);
    }

    @Override
    public void onKeywordSearch(String keyword) {
        
        // The search is deferred to a SearchRequestCallback that is handed to the keyboard helper
        // along with the keyword.
        keyboardHelper.hideSoftInputAndRun(searchBar.getEditText(), new SearchRequestCallback(this, keyword));
    }
    
    @Override
    public void onBackPressed() {
        
        // Hidden tags mean the results are showing, so a first back returns to the tags and only a
        // second back closes the activity.
        if (tagFragment.isHidden()) {
            showTags(); 
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        // Must run before applyIntentKeyword so that a URI keyword is already in the extras when
        // they are read.
        extractKeyword(getIntent());
        setContentView(R.layout.act_search_main);
        applyIntentKeyword();    
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        
        // Returning false leaves the touch unconsumed, so the result views still get their scrolls
        // and clicks.
        if (hideKeyboardOnTouch) {
            keyboardHelper.hideSoftInput(searchBar.getEditText());
        }
        
        return false;
    }
    
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new KeyboardLayoutListener(this);
    
    boolean keyboardShown;
    
    /**
     * Neither flag is assigned in this class. onTouch reads hideKeyboardOnTouch, which defaults to
     * false.
     */
    boolean hideKeyboardOnTouch;
}
