/*
 * Loads the category list over HTTP and shows it as a two-level list that stays fully expanded.
 * The user may pick at most one child in type 1 groups and at most three in type 2 groups.
 * Preselection comes from the goods and scenes arguments, which CategoryLoader marks on the loaded
 * data. onActivityCreated sets the layout and starts the request, and invalidateContent then fills
 * the adapter. The completed button finishes the host activity with group 0's selections under
 * "categoryGoods" and group 1's under "categoryScene".
 */
package com.valrabex.Better.act.wish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.rentalor.adapter.OnChildViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.Better.R;
import com.valrabex.Better.act.aframe.BtHttpFrameVFragment;
import com.valrabex.Better.adapter.category.CategoryAdapter;
import com.valrabex.Better.adapter.category.CategoryItemListener;
import com.valrabex.Better.bean.common.CategoryGoods;
import com.valrabex.Better.bean.common.CategoryGroup;
import com.valrabex.Better.bean.common.CategoryListJson;
import com.valrabex.Better.bean.common.CategoryScene;
import com.valrabex.Better.http.HomeApi;
import com.valrabex.Better.ui.HasTitleBar;
import com.valrabex.Better.util.ButtonBackgrounds;
import com.valrabex.Better.util.CategoryLoader;
import com.valrabex.Better.util.CategoryParser;
import com.valrabex.lib.http.CacheEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class WishCategoryListFra extends BtHttpFrameVFragment implements View.OnClickListener,
		ExpandableListView.OnGroupClickListener, OnChildViewClickListener, HasTitleBar, CategoryItemListener
{
	/**
	 * These are the selection caps that isSelectionBlocked checks: one child for type 1 groups and
	 * three for type 2 groups.
	 */
	private final int typeOneLimit = 1;
	private final int typeTwoLimit = 3;

	private TextView completedView;

	private CategoryGoods goods;
	private ArrayList<CategoryScene> scenes;

	private ExpandableListView expandableList;
	private CategoryAdapter adapter;

	/**
	 * Clickability and background change together, so the button both looks and acts disabled.
	 * initViews leaves it enabled, which means finishing with no selection is allowed.
	 */
	private void setCompletedEnabled(boolean enabled)
	{
		completedView.setClickable(enabled);
		ViewUtil.setBackgroundCompat(completedView, ButtonBackgrounds.getBackground(enabled));
	}

	/**
	 * Expands every group after new data arrives. Because onGroupClick also returns true, no group
	 * can ever be collapsed.
	 */
	private void expandAllGroups()
	{
		if (adapter.isEmpty())
		{
			return;
		}

		int groupCount = adapter.getGroupCount();
		for (int i = 0; i < groupCount; i++)
		{
			expandableList.expandGroup(i);
		}
	}

	@Override
	protected boolean invalidateContent(Object result)
	{
		return handleCategoryList((CategoryListJson) result);
	}

	@Override
	protected void initData()
	{
		// These are the same keys that WishCategoryListAct.start writes. Either value may be null
		// when the caller has no current selection, as WishEditAct does when no category is
		// chosen.
		goods = (CategoryGoods) getArguments().getSerializable("categoryGoods");
		scenes = (ArrayList<CategoryScene>) getArguments().getSerializable("categoryScenes");
	}

	@Override
	protected void initTitleView()
	{
	}

	@Override
	protected void initViews()
	{
		expandableList = (ExpandableListView) findView(R.id.elv);
		expandableList.setOnGroupClickListener(this);
		// Adds 78dp of empty space below the last row.
		expandableList.addFooterView(ViewUtil.createSpacer(getActivity(), DensityUtil.dpToPx(78.0F)));
		adapter = new CategoryAdapter(true);
		// The adapter reports both child clicks and selection checks back to this fragment.
		adapter.setOnChildViewClickListener((OnChildViewClickListener) this);
		adapter.setCategoryItemListener((CategoryItemListener) this);
		expandableList.setAdapter(adapter);
		completedView = (TextView) findView(R.id.tvCompleted);
		completedView.setOnClickListener(this);
		setCompletedEnabled(true);
	}

	@Override
	protected void onDataLoaded(Object data)
	{
		loadCategories((CategoryListJson) data);
	}

	protected void loadCategories(CategoryListJson data)
	{
		// Marks the children that match the incoming goods and scenes as selected in the response,
		// so a reopened picker shows the current choice.
		CategoryLoader.markSelected(data, goods, scenes);
	}

	@Override
	protected CacheEntry createRequest(Object... args)
	{
		return new CacheEntry(HomeApi.getCategoryListParams(), CategoryListJson.class);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		setContentView(R.layout.act_wish_category);
		// No arguments are passed; createRequest ignores them and always asks for the full
		// category list.
		executeFrameRefresh(new Object[0]);
	}

	@Override
	public void onClick(View v)
	{
		Intent result = new Intent();
		// Assumes group 0 holds goods categories and group 1 holds scenes. WishEditAct reads the
		// goods list and keeps only its first element.
		result.putExtra("categoryGoods", adapter.getSelectedChildren(0));
		result.putExtra("categoryScene", adapter.getSelectedChildren(1));
		finishActivityWithResult(Activity.RESULT_OK, result);
	}

	protected boolean handleCategoryList(CategoryListJson categoryListJson)
	{
		List<CategoryGroup> groups = CategoryParser.parseGroups(categoryListJson);
		adapter.setGroups(groups);
		adapter.notifyDataSetChanged();
		expandAllGroups();

		// Reports whether any group was parsed; invalidateContent hands this value back to the
		// frame.
		return !CollectionUtil.isEmpty((Collection) groups);
	}

	public boolean onGroupClick(ExpandableListView parent, View view, int pGroup, long id)
	{
		// Returning true consumes the click, so the group does not collapse.
		return true;
	}

	@Override
	public boolean isSelectionBlocked(int groupPosition, int childPosition)
	{
		// An unknown group position is never blocked.
		CategoryGroup group = adapter.getGroupItem(groupPosition);
		if (group == null)
		{
			return false;
		}

		// The limit is checked before the new child is added. For example, a type 2 group with 3
		// selected blocks a fourth and shows a toast, while one with 2 selected lets it through.
		// Groups of any other type are never limited.
		if (group.getType() == 1)
		{
			int selectedChildCount = adapter.getSelectedCount(groupPosition);
			if (selectedChildCount >= typeOneLimit)
			{
				showToast("商品分类最多选一个");
				return true;
			}
		}
		else if (group.getType() == 2)
		{
			int selectedChildCount = adapter.getSelectedCount(groupPosition);
			if (selectedChildCount >= typeTwoLimit)
			{
				showToast("场景分类最多选三个");
				return true;
			}
		}

		return false;
	}

	@Override
	public void onChildViewClick(int groupPosition, int childPosition, View childView)
	{
	}

}
