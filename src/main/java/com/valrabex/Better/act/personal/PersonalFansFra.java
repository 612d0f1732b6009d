/*
 * Paged list of a user's fans. The adapter is created in initContentView and reached through
 * getFansAdapter, which casts what the base class returns. After the first page, each request
 * carries the last loaded user id as a cursor. A row click toggles follow when the follow icon is
 * tapped and otherwise opens that user's profile.
 */
package com.valrabex.Better.act.personal;

import android.os.Bundle;
import android.view.View;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.Better.R;
import com.valrabex.Better.adapter.personal.PersonalUserAdapter;
import com.valrabex.Better.adapter.personal.PersonalUserAdapterBase;
import com.valrabex.Better.api.ApiUrls;
import com.valrabex.Better.bean.personal.User;
import com.valrabex.Better.common.HasTitleBar;
import com.valrabex.Better.social.follow.UserFollowManager;

import java.util.Collection;
import java.util.List;

/**
 * 粉丝列表
 */
public class PersonalFansFra extends PersonalListBaseFra<List<User>> implements View.OnClickListener, com.rentalor.adapter.AdapterDataObserver {

    //适配器
    protected PersonalUserAdapter getFansAdapter() {
        // Calls the base implementation directly; calling the overridden getPersonalAdapter here
        // would recurse without end.
        return (PersonalUserAdapter) super.getPersonalAdapter();
    }

    @Override
    protected PersonalUserAdapterBase getPersonalAdapter() {
        return getFansAdapter();
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
        setEmptyIcon(R.mipmap.ic_personal_empty_follow_user);
        setEmptyText(R.string.personal_fans_empty);

        // The adapter is not kept in a field; getFansAdapter asks the base class for it.
        PersonalUserAdapter adapter = new PersonalUserAdapter(HasTitleBar.fansType);
        adapter.setOnItemViewClickListener(this);
        //添加适配器
        getXListView().setAdapter(adapter);
        // Adds a 10 dp spacer footer below the last row.
        getXListView().addFooterView(ViewUtil.createSpacer(getActivity(), com.rentalor.util.DensityUtil.dpToPx(10.0F)));

    }

    @Override
    protected com.rentalor.adapter.ExAdapter getBaseAdapter() {
        return getFansAdapter();
    }

    @Override
    public void onItemClick(int position, View anchor) {
        User bean = getFansAdapter().getItem(position);
        switch (anchor.getId()) {
            case R.id.ivFollowState: //关注
                // Passes true, where the profile header passes false.
                UserFollowManager.getInstance().toggleFollow(bean, true);
                break;
            default:
                OtherPersonalAct.start(getActivity(), bean.getUser_id());
                break;
        }
    }

    @Override
    protected com.valrabex.lib.http.CacheEntry getPageTaskParams(int page, int perpage) {
        // The first page sends an empty cursor; if the start page is 1 and the loaded rows end
        // with user 57, page 2 sends "57".
        String lastUserId = page > getStartPage() ? getLastUserId() : "";
        return new com.valrabex.lib.http.CacheEntry(ApiUrls.fansList(getArguments().getString("userId"), lastUserId, page, perpage), User.class);
    }

    /**
     * 获取最后一条数据ID
     *
     * @return
     */
    public String getLastUserId() {
        List<User> list = getFansAdapter().getData();
        String lastUserId = "";
        // An empty list gives "", and so does a null last element.
        if (CollectionUtil.isEmpty((Collection) list)) {
        } else {
            User bean = list.get(list.size() - 1);
            lastUserId = bean == null ? "" : String.valueOf(bean.getUser_id());
        }
        return lastUserId;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // prepareLoad runs before the first refresh starts.
        prepareLoad();
        executeFrameRefresh();
    }

    @Override
    public void onClick(View v) {
    }
}
