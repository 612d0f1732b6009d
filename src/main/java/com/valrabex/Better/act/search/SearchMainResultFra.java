/*
 * Shows product search results as a paged card list. search stores the keyword, turning null into
 * an empty string, and, once the frame view exists, cancels pending requests, refreshes and
 * scrolls to the top. createRequest builds each page request from the current keyword, and toList
 * takes the products out of a ProductListResult. A touch listener given before the list view
 * exists is held in touchListener and attached in initContentView.
 */
package com.valrabex.Better.act.search;

import android.os.Bundle;
import android.view.View;

import com.rentalor.util.StringUtils;
import com.valrabex.Better.R;
import com.valrabex.Better.act.product.ProductListCardFra;
import com.valrabex.Better.api.SearchApi;
import com.valrabex.Better.bean.product.Product;
import com.valrabex.Better.bean.product.ProductListResult;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

/**
 * 搜索结果列表页
 */
public class SearchMainResultFra extends ProductListCardFra {
    
    /**
     * Stays empty until search is called; while it is empty, onActivityCreated starts no load.
     */
    private String keyword="";
    
    protected List<? extends Product> extractProducts(ProductListResult entity) {
        
        return entity.getList();
    }

    @Override
    public void onItemChildClick(int position, View childView) {
        
        super.onItemChildClick(position, childView);
        // The click is recorded only after the default item handling has run.
        recordEvent("SEARCH_RESULT_ITEM_CLICK");
    }
    
    public void setTouchListener(View.OnTouchListener l)
    {
      // No list view yet, so the listener is kept for initContentView to attach.
      if(getXListView()==null){
          touchListener =  l;
      }
      else{
          getXListView().setOnTouchListener(l);
      }
      
    };
    
    @Override
    protected CacheEntry createRequest(int page, int pageSize) {
        
        // Each page request carries the current keyword with the page number and size it is given.
        return new CacheEntry(SearchApi.search(keyword, page, pageSize), ProductListResult.class);
    }
    
    @Override
    protected List toList(Object entity) {
        
        return extractProducts((ProductListResult)entity);
    }
    

    @Override
    protected void initData() {
        
    }

    public void search(String keyword) { 
        
        this.keyword = StringUtils.nullToEmpty(keyword); 
        if (getFrameView() != null) {
            
            // Pending requests are cancelled before the refresh with the new keyword.
            abortAllHttpTask();
            executeFrameRefresh(new Object[0]);
            getXListView().setSelectionFromTop(0, 0);
        }
    }

    @Override
    protected void initTitleView() {
        
    }

    @Override
    protected void initContentView() {
        
        super.initContentView();
        setEmptyText(R.string.tip_search_null);
        setEmptyIcon(R.mipmap.ic_cm_tip_search_null);
        if(touchListener!=null){
            getXListView().setOnTouchListener(touchListener);
        }
      
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        
        super.onActivityCreated(savedInstanceState);
        
        // Covers search having been called before the view existed, when the keyword was stored
        // but no refresh ran.
        if (!StringUtils.isEmpty((CharSequence) keyword)) {
            executeFrameRefresh(new Object[0]);  
        }
    }
    
    private View.OnTouchListener touchListener;
}
