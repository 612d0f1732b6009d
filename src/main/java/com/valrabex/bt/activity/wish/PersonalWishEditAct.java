/*
 * Edit screen for one wish folder: it fills in the title and description, validates them and saves
 * them through UserApi.editBox, and offers a menu to delete the folder. Requests go through
 * executeHttpTask under ids 2, 122, 123 and 124. Separate callback classes handle the replies and
 * reach back into the package-private fields folder, titleBar, defaultFolder and hasLikeProducts.
 * editMode, set when a default folder is passed in, decides whether that folder's products are
 * loaded and which title is shown.
 */
package com.valrabex.bt.activity.wish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.rentalor.animation.SoftInputHelper;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtil;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.bean.EditBoxId;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.dialog.OptionListDialog;
import com.valrabex.bt.helper.ActionDialogs;
import com.valrabex.bt.popup.LoadingView;
import com.valrabex.lib.stat.PageTracker;

public class PersonalWishEditAct extends BtFragmentActivity implements TextWatcher, View.OnClickListener, Dimens {

    // data bundle:
    Folder folder;
    // 顶部
    LoadingView titleBar;

    private LinearLayout menuLayout;
    private EditText titleEdit;
    private EditText descEdit;
    private SoftInputHelper inputHelper;
    /**
     * True only when start received a default folder.
     */
    private boolean editMode;

    /**
     * Optional folder from the four-argument start; besides setting editMode, it is the source
     * that PersonalMoveLikesProductAct is launched with.
     */
    Folder defaultFolder;
    /**
     * Set only by LikesLoadCallback; when true, a newly created folder leads on to
     * PersonalMoveLikesProductAct.
     */
    boolean hasLikeProducts;

    /**
     * Passes no default folder, so editMode stays false and no product lookup is made.
     */
    public static void start(Activity act, Folder folder, int requestCode) {
        start(act, folder, requestCode, null);
    }

    public static void start(Activity act, Folder folder, int requestCode, Folder defaultFolder) {
        Intent it = new Intent();
        it.setClass(act, PersonalWishEditAct.class);
        it.putExtra("folder", folder);
        it.putExtra("defaultFolder", defaultFolder);
        // Started for a result: after a creation BoxSaveCallback returns the folder under "result"
        // with RESULT_OK.
        act.startActivityForResult(it, requestCode);
    }

    @Override
    protected void initData() {
        folder = (Folder) getIntent().getSerializableExtra("folder");
        defaultFolder = (Folder) getIntent().getSerializableExtra("defaultFolder");
        editMode = defaultFolder != null;
        inputHelper = new SoftInputHelper(this);
    }

	/*
     * 创建/更新心愿单并发布
	 */

    private void publishBox(String title, String desc) {
        // A null box id is sent as an empty string. Request id 122 is the one exitEdit checks to
        // hold the screen open during a save.
        executeHttpTask(122, UserApi.editBox(title, desc, folder.getBox_id() == null ? "" : folder.getBox_id()),
                new BoxSaveCallback(this, EditBoxId.class, title, desc));
    }

    private void exitEdit(boolean back) {
        // While the save is in flight, neither back path leaves the screen; both only show a hint.
        if (isHttpTaskRunning(122)) {
            showToast(StringRes.tipRequestRunning);
        } else {
            // The system back key takes the default back handling, while the title back view hides
            // the keyboard for titleEdit before finishing.
            if (back)
                super.onBackPressed();
            else {
                inputHelper.hideSoftInput(titleEdit);
                finish();
            }
        }
    }

    private void loadDefaultBox() {
        // Re-reads the same extra initData already read.
        defaultFolder = (Folder) getIntent().getSerializableExtra("defaultFolder");
        if (editMode) {
            User user = BtApp.getUserManager().getUser();
            // Request 2 loads the default folder's products; LikesLoadCallback then sets the
            // action label.
            executeHttpTask(2, UserApi.getLikeProductByBox(defaultFolder.getBox_id(), "2", 0, 10, 1, user.getAccess_token(), "0"),
                    new LikesLoadCallback(this, PersonalLikeProduct.class));
        } else {
            // Without a default folder the action is labelled "save".
            titleBar.getMessageText().setText("保存");
        }
    }


    /**
     * 显示删除选项Menu
     */
    private void showDeleteMenu() {
        final String[] data = new String[]{
                "删除心愿单和单品",
                "将单品移动至我的喜欢",
                "取消"
        };
        trackEvent("click_DeleteBox");
        final OptionListDialog dialog = ActionDialogs.showOptionDialog(this, data);
        // The entry order above must match positions 0 and 1 in MenuItemClickListener. The
        // listener gets the dialog so it can dismiss it after a choice.
        dialog.setListener(new MenuItemClickListener(this, dialog));
    }

    /**
     * 添加至我喜欢
     */
    final void removeToDefaultBox() {
        trackEvent("click_RemoveTo_DefaltBox");
        // The flag "1" here and "0" in deleteAllSubjects are the only difference between the two
        // delete requests. Their replies go to different callbacks, which report to WishNotifier
        // in different ways.
        executeHttpTask(124, UserApi.deleteBox(folder.getBox_id(), "1"),
                new RemoveToDefaultCallback(this, Result.class));
    }

    /**
     * 删除单品和心愿单
     */
    final void deleteAllSubjects() {
        trackEvent("click_Delete_AllSubject");
        executeHttpTask(123, UserApi.deleteBox(folder.getBox_id(), "0"),
                new DeleteAllCallback(this, Result.class));
    }

    @Override
    public void onBackPressed() {
        exitEdit(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = StringUtils.nullToEmpty(s.toString());
        // The action is enabled only if the title has non-whitespace text; a title of two spaces
        // disables it.
        titleBar.getMessageText().setEnabled(text.trim().length() != 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.actPersonalWishEdit);
        // Runs after setContentView, because loadDefaultBox writes to titleBar, which is built in
        // initTitleView.
        loadDefaultBox();
        trackEvent("click_Edit_Box");
    }

    @Override
    protected void initTitleView() {
        View itemBack = addTitleLeftBackView();
        itemBack.setId(ViewIds.titleBackView);
        itemBack.setOnClickListener(this);
        if (editMode) setTitleText((CharSequence) "创建心愿单");
        else setTitleText((CharSequence) "编辑心愿单");

        titleBar = new LoadingView(this);
        // The message is the idle look here; BoxSaveCallback switches to the progress while
        // saving and back afterwards.
        titleBar.showMessage();
        titleBar.getMessageText().setOnClickListener(this);

        // The title bar's right area is sized dp48 by dp48 from Dimens.
        addTitleRightView(titleBar.getContentView(), LayoutParamsUtil.linearParams(dp48, dp48));
    }

    @Override
    protected void initContentView() {
        titleEdit = (EditText) findViewById(ViewIds.etWishTitle);
        descEdit = (EditText) findViewById(ViewIds.etWishDesc);

        menuLayout = (LinearLayout) findViewById(ViewIds.llDeleteWish);
        menuLayout.setOnClickListener(this);


        if (folder != null) {
            if (!StringUtils.isEmpty(folder.getTitle())) titleEdit.setText(folder.getTitle());
            if (!StringUtils.isEmpty(folder.getDesc())) descEdit.setText(folder.getDesc());
            // The delete menu is hidden for a folder with no box id, so the delete requests are
            // only offered for a folder that has one.
            if (StringUtils.isEmpty(folder.getBox_id())) menuLayout.setVisibility(View.GONE);
        }
        titleEdit.addTextChangedListener(this);
        // Called once by hand so that the action's enabled state matches the prefilled title
        // before any typing.
        afterTextChanged(titleEdit.getText());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.llDeleteWish) {
            showDeleteMenu();
        } else if (v.getId() == ViewIds.titleBackView) {
            exitEdit(false);
        } else if (v == titleBar.getMessageText()) {
            String title = titleEdit.getText().toString();
            String desc = descEdit.getText().toString();
            // Checks stop at the first failure: empty title, title over 15 chars, then description
            // over 25. For example, a 16-char title is rejected before the description is checked.
            // Lengths count Java chars.
            if (StringUtils.isEmpty(title)) {
                ToastUtil.show("标题不能为空");
                return;
            }
            if (title.length() > 15) {
                ToastUtil.show("标题不能超过15字符");
                return;
            }
            if (desc.length() > 25) {
                ToastUtil.show("简介不能超过25字符");
                return;
            }
            publishBox(title, desc);
            // The event is logged only once the request has been started.
            PageTracker.onEvent(this, "click_Publish");
        }
    }
}
