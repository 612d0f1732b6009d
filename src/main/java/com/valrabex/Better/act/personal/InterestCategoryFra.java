/*
 * Loads the category list over HTTP and shows it in an expandable list whose groups are always
 * expanded and cannot be collapsed. After each load the groups are parsed into the adapter, and
 * items already chosen in the passed InterestInfo are marked as selected. The complete button is
 * enabled only while the adapter reports a selection, and this is checked again after every child
 * click. On completion the ids selected in group 0 go to hobby_cate and those in group 1 go to
 * hobby_scene, then the info is posted. trackSubmit sends analytics events for the submit and for
 * each selected item.
 */
package com.valrabex.Better.act.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.rentalor.adapter.OnChildViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DialogUtil;
import com.rentalor.util.DebugLog;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.Better.R;
import com.valrabex.Better.act.aframe.BtHttpFrameVFragment;
import com.valrabex.Better.adapter.category.CategoryAdapter;
import com.valrabex.Better.api.ApiUrls;
import com.valrabex.Better.bean.common.CategoryBase;
import com.valrabex.Better.bean.common.CategoryGroup;
import com.valrabex.Better.bean.common.CategoryListJson;
import com.valrabex.Better.bean.personal.InterestInfo;
import com.valrabex.Better.dialog.LoadingDialog;
import com.valrabex.Better.util.CategoryHelper;
import com.valrabex.Better.util.CategoryParser;
import com.valrabex.Better.util.DialogFactory;
import com.valrabex.Better.util.DrawableUtil;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

/**
 * 	兴趣分类
 */
public class InterestCategoryFra extends BtHttpFrameVFragment implements View.OnClickListener,
		ExpandableListView.OnGroupClickListener, OnChildViewClickListener {

	private ExpandableListView groupList;
	private InterestInfo interestInfo;
	private TextView completeButton;
	LoadingDialog progressDialog;
	private final int requestCode = 1;
	private boolean isEditMode;
	private CategoryAdapter categoryAdapter;

	@Override
	public void onChildViewClick(final int grpPos, final int childPos, final View parent) {
		updateCompleteButton(categoryAdapter.hasSelected());
	}

	@Override
	protected void initData() {
		// Expects arguments carrying "isEditModel" and "interestInfo". A missing info becomes an
		// empty InterestInfo so that later calls such as submitInterest have an object to fill.
		isEditMode = getArguments().getBoolean("isEditModel");
		interestInfo = (InterestInfo) getArguments().getSerializable("interestInfo");
		if (interestInfo == null)
			interestInfo = new InterestInfo();
		if (DebugLog.isEnabled()) {
			DebugLog.debug(getLogTag(), "receive interest info = " + interestInfo);
		}
	}
	
	@Override
	protected void initTitleView() {}

	@Override
	protected void initContentView() {
		groupList = (ExpandableListView) findView(R.id.elv);
		groupList.setOnGroupClickListener(this);
		// The 78dp blank footer lets the list scroll that far past its last row.
		groupList.addFooterView(ViewUtil.createSpacer(getActivity(),
				DensityUtil.dpToPx(78F)));
		categoryAdapter = new CategoryAdapter(true);
		categoryAdapter.setOnChildViewClickListener(this);
		groupList.setAdapter(categoryAdapter);
		completeButton = (TextView) findView(R.id.tvCompleted);
		completeButton.setOnClickListener(this);
	}

	/**
	 * Runs on task results and marks the categories the user had already chosen, as recorded in
	 * interestInfo.
	 */
	protected void applyCategories(CategoryListJson categoryList) {
		CategoryHelper.syncSelected(categoryList, interestInfo);
	}

	@Override
	protected boolean invalidateContent(Object categoryList) {
		return handleCategoryList((CategoryListJson) categoryList);
	}

	protected boolean handleCategoryList(CategoryListJson categoryList) {
		List<CategoryGroup> categoryGroupList = CategoryParser.parseCategoryGroups(categoryList);
		categoryAdapter.setData(categoryGroupList);
		categoryAdapter.notifyDataSetChanged();
		expandAllGroups();
		updateCompleteButton(categoryAdapter.hasSelected());
		// Returns true only when parsing produced at least one group, so an empty or unparseable
		// list counts as no content.
		return !CollectionUtil.isEmpty(categoryGroupList);
	}

	@Override
	protected void onTaskResult(Object categoryList) {
		applyCategories((CategoryListJson) categoryList);
	}

	@Override
	protected CacheEntry getHttpParams(Object... args) {
		return new CacheEntry(ApiUrls.getCategoryList(),
				CategoryListJson.class);
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// Returning true consumes the click, which keeps the groups expanded by expandAllGroups
		// from being collapsed.
		return true;
	}
	
	/**
	 * Sends one value event per selected item, named by categoryType and carrying the item name. A
	 * null group sends nothing, and anything thrown is swallowed so that one failing group does
	 * not stop trackSubmit.
	 */
	private void collectSelected(String categoryType, CategoryGroup categoryGroup) {
		if (categoryGroup != null) {
			try {
				List<CategoryBase> list = categoryGroup.getCagegoryList();
				if (!CollectionUtil.isEmpty(list)) {
					for (int i = 0; i < list.size(); i++) {
						CategoryBase categoryBase = list.get(i);
						if (categoryBase.isLocalSelected()) {
							onUmengEventValue(categoryType, categoryBase.getName());
						}
					}
				}
			} catch (Throwable e) {
			}
		}
	}
	
	private void updateCompleteButton(boolean enable) {
		// The button stays visible while disabled; the disabled look comes only from the
		// background swap.
		completeButton.setClickable(enable);
		ViewUtil.setBackgroundCompat(completeButton, DrawableUtil.getEnableButtonBg(enable));
	}

	public void showProgressDialog() {
		if (progressDialog == null)
			progressDialog = DialogFactory.createLoadingDialog(getActivity());
		DialogUtil.show(progressDialog);
	}
	
	private void submit() {
		// Without a network connection only a toast is shown and interestInfo is left untouched.
		if (DeviceUtil.isNetworkUnavailable()) {
			showToast(R.string.toast_network_none);
		} else {
			submitInterest();
		}
	}

	private void submitInterest() {
		// The group order is fixed: 0 holds goods categories and 1 holds scenes. If a group is
		// absent, the value interestInfo already held is sent unchanged.
		CategoryGroup categoryGroup = categoryAdapter.getCategoryGroup(0);
		if (categoryGroup != null) {
			interestInfo.setHobby_cate(CategoryHelper.getSelectedIds(categoryGroup.getCagegoryList()));
		}
		CategoryGroup categoryGroup2 = categoryAdapter.getCategoryGroup(1);
		if (categoryGroup2 != null) {
			interestInfo.setHobby_scene(CategoryHelper.getSelectedIds(categoryGroup2.getCagegoryList()));
		}
		executeHttpTask(1, ApiUrls.postUserInterest(interestInfo),
				new InterestSubmitHttpListener(this, String.class));
		if (DebugLog.isEnabled()) {
			DebugLog.debug(getLogTag(),
					"executeUserInterest " + "gender="
							+ interestInfo.getGender() + ", " + "birthday="
							+ interestInfo.getBirth() + ", "
							+ "cate_product_ids = "
							+ interestInfo.getHobby_cate() + ", "
							+ "cate_scene_ids=" + interestInfo.getHobby_scene());
		}
	}
	
	private void expandAllGroups() {
		// Expands every group after each data load, since a new adapter dataset starts collapsed.
		if (!categoryAdapter.isEmpty()) {
			for (int i = 0; i < categoryAdapter.getGroupCount(); i++) {
				groupList.expandGroup(i);
			}
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The layout is set before executeFrameRefresh starts the category request.
		setContentView(R.layout.act_personal_interest_category);
		executeFrameRefresh();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvCompleted:
			submit();
			break;
		}
	}
	
	final void trackSubmit() {
		// The event name depends on the mode. The goods and scene keys use groups 0 and 1 in the
		// same order as submitInterest.
		onUmengEvent(isEditMode ? "INTEREST_SUBMIT_FROM_EDIT_COUNT"
				: "INTEREST_SUBMIT_FROM_LOGIN_COUNT");
		collectSelected("INTEREST_GOODS_CATEGORY_ITEM_SELECT",
				categoryAdapter.getCategoryGroup(0));
		collectSelected("INTEREST_SCENE_CATEGORY_ITEM_SELECT",
				categoryAdapter.getCategoryGroup(1));
	}
}
