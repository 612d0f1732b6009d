/*
 * Shows paged user search results for a keyword set by InviteFriendsMainAct. createRequest builds
 * the search call from the trimmed keyword, page and page size, and readCache reuses it for the
 * start page. The ready flag marks that onActivityCreated has run: a keyword set earlier is only
 * stored and searched from there, while later keywords refresh at once. When hidden, the fragment
 * cancels its task and clears its results, so the next search starts from the first page.
 */
package com.valrabex.bt.activity.community.invite;

import android.content.Context;
import android.os.Bundle;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.activity.community.ComUserListSimpleBaseFra;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.config.Dimens;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

/**
 * 邀请好友搜索结果页.<br>
 *
 */
public class InviteFriendsSearchFra extends ComUserListSimpleBaseFra implements Dimens {

    private String keyword;

    /**
     * False until onActivityCreated; until then setKeyword only stores the keyword.
     */
    private boolean ready;

    public static InviteFriendsSearchFra newInstance(Context context) {
        return (InviteFriendsSearchFra) instantiate(context, InviteFriendsSearchFra.class.getName());
    }

    /**
     * toList passes parsed results through here, and the list is returned unchanged.
     */
    protected List<? extends Author> filterUsers(List<Author> users) {
        return users;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected CacheEntry createRequest(int page, int pageSize) {
        return new CacheEntry(UserApi.searchUser(StringUtils.trim(keyword), page, pageSize),
                Author.class);
    }

    @Override
    protected CacheEntry readCache(Object... arg0) {
        // The cache entry is the same request as the first page.
        return createRequest(getStartPage(), getPageSize());
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected void initData() {
        setLoadingPadding(DrawableIds.emptySearchIcon);
        setEmptyTextResource(StringRes.emptySearchResult);
        super.initData();
    }

    @Override
    protected List toList(Object data) {
        return filterUsers((List<Author>) data);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ready = true;
        // The activity calls setKeyword right after committing the transaction that adds this
        // fragment, so the keyword can arrive before this point; it is searched here, but only
        // when it is non-empty.
        updateKeyword(keyword, true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Dropping the task, paging state and rows on hide keeps stale results from showing when
        // the page is shown again for a new keyword.
        if (hidden) {
            cancelTask();
            resetState();
            setCurrentPage(getStartPage());
            refreshViewsAndHide();
            getListAdapter().clearData();
            getListAdapter().notifyDataSetChanged();
        }
    }

    public void setKeyword(String keyword) {
        updateKeyword(keyword, false);
    }

    /**
     * With isFirst true, only a non-empty keyword triggers refresh. With isFirst false, refresh
     * runs whenever ready, so setKeyword("abc") before onActivityCreated just stores "abc".
     */
    private void updateKeyword(String keyword, boolean isFirst) {
        this.keyword = keyword;
        if (isFirst) {
            if (!StringUtils.isEmpty(keyword)) {
                refresh();
            }
        } else {
            if (ready) {
                refresh();
            }
        }
    }

}
