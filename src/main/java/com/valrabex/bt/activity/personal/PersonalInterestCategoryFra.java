/*
 * Loads the interest category list, pre-checks the categories whose ids came in the "ids"
 * argument, and lets the user toggle them in a list. The confirm button is enabled only while at
 * least one category is checked; this is re-evaluated on every item click and whenever data
 * arrives. Confirming while the network is available sends the checked ids joined by commas,
 * together with the "gender" and "birthday" arguments.
 */
package com.valrabex.bt.activity.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DebugLog;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.adapter.grid.InterestCategoryAdapter;
import com.valrabex.bt.api.SystemApi;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.bean.pesonal.InterestCategory;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.theme.ThemeHelper;
import com.valrabex.lib.http.CacheEntry;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Description:兴趣分类选择fragment
 */

public class PersonalInterestCategoryFra extends BtHttpFrameVFragment<List<InterestCategory>> implements View.OnClickListener,
        AdapterDataObserver,Dimens {

    private InterestCategoryAdapter adapter;

    private TextView confirmButton;

    @Override
    protected void initData() {

    }

    @Override
    public void onItemClick(int position, View view) {
        // Any item click re-checks whether some category is still checked.
        confirmButton.setEnabled(adapter.hasCheckedItem());
    }

    @Override
    protected boolean isValidData(List<InterestCategory> interestCategories) {

        // Checked flags are set before setData so the adapter holds them when notifyDataSetChanged
        // redraws; an empty adapter makes the data report as not valid.
        markChecked(interestCategories);
        adapter.setData(interestCategories);
        adapter.notifyDataSetChanged();
        confirmButton.setEnabled(adapter.hasCheckedItem());
        return !adapter.isEmpty();

    }

    // Marks the categories whose ids were passed in the "ids" argument as checked
    private void markChecked(List<InterestCategory> categories) {
        if (CollectionUtil.isEmpty((Collection) categories)) {
            return;
        }

        String ids = getString2("ids");
        if (StringUtils.isEmpty((CharSequence) ids)) {
            return;
        }

        // For example "3,7" gives "3" and "7"; "3, 7" would keep the space in " 7", and that id
        // would not match.
        String checkedIds[]= ids.split(",");
        if (checkedIds == null || checkedIds.length == 0) {
            return;
        }

        // The set drops duplicate ids and gives quick lookups in the loop below.
        Set set = new HashSet();
        for (int i=0; i<checkedIds.length; i++) {
            set.add(checkedIds[i]);
        }

        for (int k = 0; k < categories.size(); k++) {

            InterestCategory category = categories.get(k);
            // A category not in the set keeps whatever checked flag it already had.
            if (set.contains(category.getId())) {
                category.setLocalChecked(true);
            }
        }
    }

    @Override
    protected CacheEntry readCache(Object... params) {
        // The category list request is built from initUserHobby and parsed as InterestCategory.
        return new CacheEntry(SystemApi.initUserHobby(), InterestCategory.class);
    }

    @Override
    protected void initTitleView() {

    }

    @Override
    protected void initContentView() {
        getDecorView().setBackgroundResource(ThemeHelper.resolveAttrResourceId(getActivity().getTheme(), AttrIds.pageBackground));

        int leftMargin = DensityUtil.dpToPx(11.0F);
        adapter = new InterestCategoryAdapter(leftMargin);
        adapter.setOnItemClickListener(this);
        ListView listView = (ListView) findView(ViewIds.lvCategory);
        listView.addHeaderView(ViewUtil.createSpacer(getActivity(), leftMargin));
        // Spacers pad the list: 11 dp on top and 11 + 54 = 65 dp below.
        listView.addFooterView(ViewUtil.createSpacer(getActivity(), leftMargin + DensityUtil.dpToPx(54.0F)));
        listView.setAdapter(adapter);
        confirmButton = (TextView) findView(ViewIds.tvCommit);
        // Starts disabled until data with a checked category arrives or the user checks one.
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentLayout(LayoutIds.fra_personal_interest_category);
        // isValidData uses adapter and confirmButton from initContentView, so they must exist
        // before this request's data comes back.
        refresh();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.tvCommit) {
            submit();
            //统计
            trackEvent("CLICK_INTEREST_COLLECT_COMMIT");
        }
    }

    private void submit() {
        // Offline, only a toast is shown and nothing is sent.
        if(DeviceUtil.isNetworkUnavailable()){
            showToast(StringRes.toast_network_none);
        }else{
            requestInterests();
        }
    }

    private void requestInterests() {
        String gender = getString2("gender");
        String birthday = getString2("birthday");
        String ids = getCheckedIds();
        // The request uses id 0, and InterestCategoryCallback handles the String response.
        request(0, UserApi.collectUserHobby(ids,gender,birthday), new InterestCategoryCallback(this, String.class));

        if (DebugLog.isEnabled()) {
            DebugLog.debug(getLogTag(), "executeUserInterest gender=" + gender + ", birthday=" + birthday + ", ids = " + ids);
        }

    }

    @SuppressWarnings(value = "unchecked")
    public String getCheckedIds() {
        if (adapter == null)
            return "";

        List<InterestCategory> categories = adapter.getData();
        if (CollectionUtil.isEmpty((Collection) categories)) {
            return "";
        }

        StringBuilder idsSB = new StringBuilder("");

        int size = categories.size();
        for (int k = 0; k < size; k++) {
            InterestCategory category = categories.get(k);
            if (category.isLocalChecked()) {
                if (idsSB.length() > 0) { idsSB.append(','); }
                idsSB.append(category.getId());
            }
        }

        return idsSB.toString();
    }
}
