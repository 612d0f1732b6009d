/*
 * Paged list of one subject's posts, used as a pager page. newInstance stores subjectId and typeId
 * in the fragment arguments, and createRequest reads them back for every page request. Responses
 * parse as PublishPost and are unwrapped to their list. As a ScrollLayoutChild, it hands its list
 * view to the parent's ScrollableLayout.
 */
package com.valrabex.bt.activity.community.subject;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rentalor.view.scrolllayout.ScrollLayoutChild;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.api.PostApi;
import com.valrabex.bt.bean.pesonal.PublishPost;
import com.valrabex.bt.fragment.post.PostListDetailScrollableFra;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

public class SubjectPostListFra extends PostListDetailScrollableFra implements ScrollLayoutChild {

    public static SubjectPostListFra newInstance(Context context, String subjectId, String type) {
        Bundle args = new Bundle();
        args.putString("subjectId", subjectId);
        args.putString("typeId", type);
        // Passing the values as arguments via Fragment.instantiate lets a recreated fragment still
        // find them.
        return (SubjectPostListFra) Fragment.instantiate(context, SubjectPostListFra.class.getName(), args);
    }

    @Override public View getScrollableView() {
        return getListView();
    }

    protected List<?> extractList(PublishPost object) {
        // A null response gives a null list instead of throwing.
        return null != object ? object.getList() : null;
    }

    @Override protected List toList(Object object) {
        return extractList((PublishPost) object);
    }

    @Override
    protected CacheEntry createRequest(int page, int count) {
        return new CacheEntry(PostApi.listSubjectPosts(page, count, getString2("subjectId"), getString2("typeId"), ""), PublishPost.class);
    }

    @Override
    protected void initData() {
        super.initData();
        setLoadingPadding(DrawableIds.subject_post_list_empty);
        setEmptyTextResource(StringRes.subject_post_list_empty_tip);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each page starts its own first load here, separately from the parent's refresh.
        refresh();
    }
}
