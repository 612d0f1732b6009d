/*
 * Creates or edits a wish. startCreate opens an empty form, while startEdit pre-fills title,
 * description, goods category and scenes; a missing wish id selects create mode. The category row
 * opens WishCategoryListAct with request code 21, and onActivityResult takes the selection back.
 * Save checks the title, shows a loading dialog and sends the edit request with comma-joined scene
 * ids, and saveWish then posts a created or edited event on ProductEventBus. Delete appears only
 * when editing and asks for confirmation before sending its request.
 */
package com.valrabex.Better.act.wish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.Better.R;
import com.valrabex.Better.bean.common.CategoryGoods;
import com.valrabex.Better.bean.common.CategoryScene;
import com.valrabex.Better.bean.wish.Wish;
import com.valrabex.Better.bean.wish.WishEditResult;
import com.valrabex.Better.dialog.ConfirmDialog;
import com.valrabex.Better.dialog.LoadingDialog;
import com.valrabex.Better.event.observer.ProductEventBus;
import com.valrabex.Better.http.HomeApi;
import com.valrabex.Better.util.DialogFactory;
import com.valrabex.Better.util.FontHelper;
import com.valrabex.lib.activity.JzydFragmentActivity;

import java.util.ArrayList;
import java.util.Collection;

public class WishEditAct extends JzydFragmentActivity implements View.OnClickListener
{
	private EditText titleInput, descInput;
	private TextView categoryView;
	// 标题栏
	private TextView backView, titleView, saveButton;

	String wishId;
	CategoryGoods category;
	ArrayList<CategoryScene> scenes;

	/**
	 * True when no wish id arrived. It decides the title, the delete row, the initial save state
	 * and which bus event saveWish sends.
	 */
	private boolean isCreating;

	private String wishTitle;
	private String wishDesc;

	private LinearLayout deleteLayout;

	/**
	 * Kept so dismissProgress can close the dialog that submitWish opened.
	 */
	LoadingDialog progressDialog;

	public static void startCreate(Activity from)
	{
		Intent intent = new Intent();
		intent.setClass(from, WishEditAct.class);
		from.startActivity(intent);
	}

	/**
	 * Title and description must be non-null, because initContentView moves the cursor to their
	 * length.
	 */
	public static void startEdit(Activity from, String boxId, String wishTitle, String wishDesc,
			CategoryGoods category, ArrayList<CategoryScene> scenes)
	{
		Intent intent = new Intent();
		intent.setClass(from, WishEditAct.class);
		intent.putExtra("wishId", boxId);
		intent.putExtra("wishTitle", wishTitle);
		intent.putExtra("wishDesc", wishDesc);
		intent.putExtra("wishCategory", category);
		intent.putExtra("wishScene", scenes);
		from.startActivity(intent);
	}

	/**
	 * Posts notifyWishCreated or notifyWishEdited with the saved wish, plus a counting event when
	 * creating; detail screens update from these events.
	 */
	private void saveWish(Wish wish)
	{
		if (isCreating)
		{
			showToast("");
			trackEvent("WISH_EDIT_CREATE_COUNT");
			ProductEventBus.getInstance().notifyWishCreated(wish);
		}
		else
		{
			showToast("");
			ProductEventBus.getInstance().notifyWishEdited(wish);
		}
	}

	private void confirmDelete()
	{
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setTitleText("");
		// Warns that deleting the wish also deletes everything collected in it;
		// DeleteConfirmListener receives the confirmation.
		dialog.setContentText("会同时删除该心愿单的所有收藏");
		dialog.setOnConfirmListener(new DeleteConfirmListener(this));
		dialog.show();
	}

	final void deleteWish()
	{
		trackEvent("WISH_EDIT_DELETE_COUNT");
		// The response goes to DeleteWishListener.
		executeHttpTask(3, HomeApi.getWishDeleteParams(wishId), new DeleteWishListener(this, WishEditResult.class));
	}

	private void submitWish()
	{
		String title = titleInput.getText().toString();
		// An empty title shows a toast and stops before any dialog or request.
		if (StringUtils.isEmpty(title))
		{
			ToastUtil.show("心愿单名称不能为空");
			return;
		}

		progressDialog = DialogFactory.createLoadingDialog(this);
		progressDialog.show();

		String desc = descInput.getText().toString();

		String scene = joinSceneIds();

		// The category id stays empty when no category is chosen.
		String cate = "";
		if (category != null)
		{
			cate = category.getCate_id();
		}

		// SaveWishListener is given the title and description so they are available together with
		// the response.
		executeHttpTask(2, HomeApi.getWishEditParams(wishId, title, desc, cate, scene),
				new SaveWishListener(this, WishEditResult.class, title, desc));
	}

	private String joinSceneIds()
	{
		String scene = "";
		// Scenes with ids 3 and 7 give "3,7"; the substring drops the trailing comma. Empty or
		// null scenes give "".
		if (!CollectionUtil.isEmpty((Collection) scenes))
		{
			for (int i = 0; i < scenes.size(); i++)
			{
				scene += scenes.get(i).getScene_id() + ",";
			}
			scene = scene.substring(0, scene.length() - 1);
		}
		return scene;
	}

	final void dismissProgress()
	{
		// Does nothing if no dialog was created or it is already closed.
		if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
	}

	final void disableSave()
	{
		// The disabled state uses the item-description color; enableSave restores the title color.
		saveButton.setEnabled(false);
		saveButton.setTextColor(getResources().getColor(R.color.text_item_desc));
	}

	final void enableSave()
	{
		saveButton.setEnabled(true);
		saveButton.setTextColor(getResources().getColor(R.color.text_title_light));
	}

	final void updateSaveLabel()
	{
		if (isCreating)
		{
			showToast("");
		}
		else
		{
			showToast("");
		}
	}

	@Override
	protected void initData()
	{
		wishId = getIntent().getStringExtra("wishId");
		wishTitle = getIntent().getStringExtra("wishTitle");
		wishDesc = getIntent().getStringExtra("wishDesc");
		// A null or empty id means create mode.
		isCreating = StringUtils.isEmpty(wishId);
		category = (CategoryGoods) getIntent().getSerializableExtra("wishCategory");
		scenes = (ArrayList<CategoryScene>) getIntent().getSerializableExtra("wishScene");
	}

	@Override
	protected void initTitleView()
	{
		backView = addTitleLeftTextView("", this);
		titleView = addTitleMiddleTextView("");
		saveButton = addTitleRightTextView("", this);
		FontHelper.applyFont(backView);
		FontHelper.applyFont(titleView);
		FontHelper.applyFont(saveButton);
	}

	@Override
	protected void initContentView()
	{
		deleteLayout = (LinearLayout) findViewById(R.id.linDel);
		titleInput = (EditText) findViewById(R.id.etTitle);
		titleInput.addTextChangedListener(new TitleTextWatcher(this));
		descInput = (EditText) findViewById(R.id.etDes);
		categoryView = (TextView) findViewById(R.id.tvCategory);

		if (isCreating)
		{
			ViewUtil.invisibleView(deleteLayout);
			// Create mode starts with save disabled because the title is empty. The delete row is
			// invisible but keeps its space.
			disableSave();
		}
		else
		{
			titleView.setText("");
			ViewUtil.showView(deleteLayout);
			deleteLayout.setOnClickListener(this);
			titleInput.setText(wishTitle);
			// Puts the cursor at the end of the pre-filled text.
			titleInput.setSelection(wishTitle.length());
			descInput.setText(wishDesc);
			descInput.setSelection(wishDesc.length());
		}

		categoryView.setOnClickListener(this);
		refreshCategoryText();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// 21 matches the request code that onClick passes to WishCategoryListAct.start.
		if (requestCode == 21 && resultCode == RESULT_OK)
		{
			ArrayList<CategoryGoods> categoryGoodss = (ArrayList<CategoryGoods>) data
					.getSerializableExtra("categoryGoods");
			if (CollectionUtil.size(categoryGoodss) > 0)
			{
				// Only the first goods category is kept, or null when none was picked. scenes is
				// replaced even when the result holds none.
				category = categoryGoodss.get(0);
			}
			else
			{
				category = null;
			}
			scenes = (ArrayList<CategoryScene>) data.getSerializableExtra("categoryScene");
			refreshCategoryText();
		}
	}

	private void refreshCategoryText()
	{
		String text = "";
		
		if(category!=null && !StringUtils.isEmpty(category.getName()))
		{
			text = category.getName() + "";
		}

		if (CollectionUtil.size(scenes) > 0)
		{
			for (int i = 0; i < scenes.size(); i++)
			{
				text += scenes.get(i).getName() + "";
			}
			// After scene names are appended, the last character is dropped.
			text = text.substring(0, text.length() - 1);
		}
		// Falls back to a placeholder when there is neither a category name nor any scene.
		if(StringUtils.isEmpty(text))
		{
			categoryView.setText("心愿单所属类别");
		}
		else
		{
			categoryView.setText(text);
		}
	}

	@Override
	public void onClick(View v)
	{
		if (backView == v)
		{
			finish();
		}
		else if (v == saveButton)
		{
			submitWish();
		}
		else if (v == categoryView)
		{
			WishCategoryListAct.start(this, category, scenes, 21);
		}
		else if (v == deleteLayout)
		{
			// Delete needs an existing wish id; the row only listens for clicks in edit mode.
			if (!StringUtils.isEmpty(wishId))
			{
				confirmDelete();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_wish_edit);
	}

}
