/*
 * Screen for publishing an image post: up to four images in a horizontal list, a body text, up to
 * eight tags, a row of subjects taken from prefs or defaults, and a switch to share to WeChat
 * Moments. Images arrive from the launch extra and later from the picker through onNewIntent; a
 * tapped image's uid is reused so that a picked image replaces it. publishImages checks images,
 * login and network, shows a progress dialog and hands everything to PublishTask, whose callbacks
 * update progress, record stats, optionally share and finish the screen. Views read publishPrefs,
 * so initData must run before initContentView. The login receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.animation.SoftInputHelper;
import com.rentalor.share.WeixinShareUtil;
import com.rentalor.util.BitmapUtil;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DebugLog;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.FlowLayout;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ColorIds;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.adapter.pimage.AddImageListener;
import com.valrabex.bt.adapter.pimage.PImageAdapter;
import com.valrabex.bt.bean.publish.pimage.PImageInfo;
import com.valrabex.bt.bean.publish.pimage.PImageSubject;
import com.valrabex.bt.dialog.OptionListDialog;
import com.valrabex.bt.dialog.PromptDialog;
import com.valrabex.bt.dialog.TextDialog;
import com.valrabex.bt.helper.AppConfig;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.bt.helper.SubjectDefaults;
import com.valrabex.bt.publish.upload.PostApi;
import com.valrabex.bt.publish.upload.PublishListener;
import com.valrabex.bt.publish.upload.PublishTask;
import com.valrabex.bt.publish.cache.PublishNotifier;
import com.valrabex.bt.prefs.PImagePrefs;
import com.valrabex.bt.receiver.UserLoginReciver;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.view.PImageFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class PImagePublishActivity extends BtActivity implements AdapterDataObserver, AddImageListener,
        PublishListener
{
    /** 新建话题的请求码 */
    private final int requestCodeTopic = 1;
    /**
     * Image limit. onAddClick refuses to open the picker at this count, and the adapter is built
     * with it.
     */
    private final int maxImageCount = 4;
    /**
     * Tag limit, checked by addTag and startCreateTopic. With 8 tags both only show a toast.
     */
    private final int maxTagCount = 8;
    private final String guideUrl = "http://m.community.example/appview/guide.html";

    /**
     * Created in initData. Holds the WeChat-share choice, the cached subjects and the
     * first-publish flag.
     */
    PImagePrefs publishPrefs;
    private EditText contentEdit;
    private PImageAdapter imageAdapter;
    PImageSubjectFlowHelper topicFlowHelper;
    private PImageTagFlowHelper tagFlowHelper;
    private SoftInputHelper discardHelper;
    private PublishTask publisher;
    /**
     * Set in onPublishStart from the task and read in onSuccess to record the with-product
     * statistic.
     */
    private boolean hasProduct;
    /**
     * Image the user last tapped. onItemClick sets it; onAddClick and the actions that use it
     * clear it. While it is set, the next picked image replaces it.
     */
    private PImageInfo selectedImage;

    private PromptDialog cancelDialog;
    private OptionListDialog imageMenuDialog;
    private TextDialog progressDialog;

    /**
     * Empty by default and never null after initData. They go to publish and PublishNotifier, and
     * a non-empty subjectId or topicId adds a success statistic.
     */
    private String subjectId = "";
    private String topicId = "";
    private String groupId = "";

    private ImageView wechatShareView;
    /**
     * Registered for login and logout actions in onCreate and unregistered in onDestroy.
     */
    private UserLoginReciver loginReceiver = new LoginStateListener(this);

    private PImageInfo readImageInfo(Intent intent)
    {
        return (PImageInfo) intent.getSerializableExtra("pImageInfo");
    }

    private void onTopicCreated(int resultCode, Intent data)
    {
        // Only a confirmed result with data adds a tag; backing out of the topic screen leaves the
        // tags unchanged. The tag cap is not rechecked here because startCreateTopic checks it
        // before launching.
        if (data == null || resultCode != Activity.RESULT_OK)
        {
            return;
        }

        /** 添加创建的新话题 */
        tagFlowHelper.addTag(data.getStringExtra("topicName"));

        trackEvent("click_Publish_CreateNewTopic");
    }

    public static void launch(Activity activity, PImageInfo pImageInfo, String subjectId, String topicId,
            String groupId, ArrayList<String> tags)
    {
        // The extra keys must match those read back: pImageInfo in readImageInfo, the three ids in
        // initData and tags in initTagFlow.
        Intent intent = new Intent();
        intent.setClass(activity, PImagePublishActivity.class);
        intent.putExtra("pImageInfo", pImageInfo);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("topicId", topicId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("tags", tags);
        activity.startActivity(intent);
    }

    void toggleWeChatShare(View view)
    {
        // The flipped state is saved at once, so initViews restores it the next time the screen
        // opens. Only switching it on is tracked.
        view.setSelected(!view.isSelected());
        publishPrefs.setShareWeixin(view.isSelected());

        if (view.isSelected())
        {
            trackEvent("click_Publish_ClickShareWeChatFriendGroup");
        }
    }

    private void addImage(PImageInfo pImageInfo)
    {
        // A new intent without an image extra leaves the list unchanged.
        if (pImageInfo == null)
        {
            return;
        }

        // After replaceSelectedImage the selection is still set, so the picked image takes its uid
        // and replaces it. After onAddClick the selection is null and the image is added.
        if (selectedImage != null)
        {
            /** 替换选中图片时沿用选中图片的uid **/
            pImageInfo.setUid(selectedImage.getUid());
            selectedImage = null;
        }

        imageAdapter.addOrReplace(pImageInfo);
        imageAdapter.notifyDataSetChanged();
    }

    private void showImageMenu(int selectIndex)
    {
        // A cached dialog is reused only when its item count fits the tapped position. Example: a
        // dialog built for position 2 has three items, so tapping position 0 discards it and
        // builds the two-item one.
        if (imageMenuDialog != null)
        {
            if (selectIndex == 0)
            {
                if (imageMenuDialog.getItems().length == 3)
                {
                    imageMenuDialog = null;
                }
            }
            else
            {
                if (imageMenuDialog.getItems().length == 2)
                {
                    imageMenuDialog = null;
                }
            }
        }

        if (imageMenuDialog == null)
        {
            // Position 0 gets two options; every other position gets one extra leading option.
            if (selectIndex == 0)
            {
                imageMenuDialog = new OptionListDialog(this, new String[] { "更换图片", "删除图片" });
            }
            else
            {
                imageMenuDialog = new OptionListDialog(this, new String[] { "设为封面", "更换图片", "删除图片" });
            }

            imageMenuDialog.setCancelable(true);
            imageMenuDialog.setCanceledOnTouchOutside(true);
            imageMenuDialog.setListener(new PImageOptionsMenuListener(this));
        }

        // show is skipped when the dialog is already visible.
        if (imageMenuDialog != null && !imageMenuDialog.isShowing())
        {
            imageMenuDialog.show();
        }
    }

    void addTag(String tag)
    {
        // The check runs before adding, so a ninth tag is refused: with 8 tags the count equals
        // maxTagCount and only the toast shows.
        if (tagFlowHelper.getTagCount() >= maxTagCount)
        {
            showToast("最多选择" + maxTagCount + "个标签");
        }
        else
        {
            tagFlowHelper.addTag(tag);
            trackEvent("click_Publish_AddRecommendTopic");
        }
    }

    private void updateUploadProgress(int progress)
    {
        // Progress that arrives while the dialog is hidden is dropped. A value of 45 shows as
        // "45%".
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.setText(progress + "%");
        }
    }

    private void shareToWeChat(String shortUrl)
    {
        try
        {
            // The body is trimmed, so blank or whitespace-only text falls back to a default share
            // sentence built with the app name.
            String content = contentEdit.getText().toString().trim();
            /** 分享步骤：content;如果输入框没有内容，那么自动生成一个分享语句 */
            if (StringUtils.isEmpty(content))
            {
                content = getString(StringRes.share_post_default_text, getString(StringRes.appName));
            }

            // The first image in the list is used as the thumbnail, decoded toward 150 by 150.
            Bitmap bitmap = BitmapUtil.decodeFile(imageAdapter.getImage(0).getImagePath(), 150, 150);
            // decodeFile may not return exactly 150 wide, so the bitmap is rescaled and the
            // first one recycled to free its memory.
            if (bitmap != null && bitmap.getWidth() != 150)
            {
                Bitmap temp = BitmapUtil.createScaled(bitmap, 150, 150);
                BitmapUtil.recycle(bitmap);
                bitmap = temp;
            }

            // Any failure while sharing is caught and printed only when DebugLog is enabled. The
            // publish has already succeeded by this point.
            WeixinShareUtil.shareToMoments(this, AppConfig.weChatAppId, bitmap, shortUrl, content, "");
        }
        catch (Exception e)
        {
            if (DebugLog.isEnabled())
            {
                e.printStackTrace();
            }
        }
    }

    private void initImageList()
    {
        RecyclerView mRecyclerView = (RecyclerView) findViewById(ViewIds.rv_images);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The launch intent's image is added before the adapter is attached to the RecyclerView.
        imageAdapter = new PImageAdapter(maxImageCount);
        /** 这里不需要刷新 **/
        imageAdapter.addOrReplace(readImageInfo(getIntent()));
        // Item taps come back to onItemClick, and the add tile comes back to onAddClick.
        imageAdapter.setListener(this);
        imageAdapter.setAddListener(this);

        /** set adapter */
        mRecyclerView.setAdapter(imageAdapter);
    }

    @Override
    protected void initContentView()
    {
        initImageList();
        initViews();
        initTagFlow();
        initTopicFlow();
        initNightTheme();
    }

    private void initViews()
    {
        contentEdit = (EditText) findViewById(ViewIds.et_content);

        wechatShareView = (ImageView) findViewById(ViewIds.iv_share_wechat);
        // Reads publishPrefs, which initData creates, so initData must have run first.
        wechatShareView.setSelected(publishPrefs.isShareWeixin());
        wechatShareView.setOnClickListener(new PImagePublishItemClickListener(this));
    }

    private void initTagFlow()
    {
        tagFlowHelper = new PImageTagFlowHelper(this, (FlowLayout) findViewById(ViewIds.fl_tags));
        tagFlowHelper.setTags((ArrayList<String>) getIntent().getSerializableExtra("tags"));
    }

    private void initTopicFlow()
    {
        topicFlowHelper = new PImageSubjectFlowHelper(this, (PImageFlowLayout) findViewById(ViewIds.fl_topics));
        topicFlowHelper.setCustomSubject("新建话题");
        // Subjects come from the prefs cache or, if that is empty, from built-in defaults; see
        // getSubjects.
        topicFlowHelper.setSubjects(getSubjects());
        topicFlowHelper.setListener(new PImageSubjectCallbackAdapter(this));
    }

    private void initNightTheme()
    {
        // A true result gives both background views a fixed color value; otherwise both take the
        // panel_bg color resource.
        if (ThemeManager.getInstance().initIfNeeded())
        {
            findViewById(ViewIds.v_bg_top).setBackgroundColor(-14671840);
            findViewById(ViewIds.v_bg_bottom).setBackgroundColor(-14671840);
        }
        else
        {
            int color = getResources().getColor(ColorIds.panel_bg);
            findViewById(ViewIds.v_bg_top).setBackgroundColor(color);
            findViewById(ViewIds.v_bg_bottom).setBackgroundColor(color);
        }
    }

    @Override
    protected void initData()
    {
        // nullToEmpty turns absent extras into empty strings for the publish call and the stats
        // checks.
        subjectId = StringUtils.nullToEmpty(getIntent().getStringExtra("subjectId"));
        topicId = StringUtils.nullToEmpty(getIntent().getStringExtra("topicId"));
        groupId = StringUtils.nullToEmpty(getIntent().getStringExtra("groupId"));

        // Used by confirmExitIfEdited to hide the keyboard before its exit action runs.
        discardHelper = new SoftInputHelper(this);

        /** 创建新的发布器 */
        publisher = new PublishTask();
        // The task's callbacks (onPublishStart, onProgress, onSuccess, onFailure) come back to
        // this activity.
        publisher.setListener(this);

        /** 初始化配置文件 */
        publishPrefs = new PImagePrefs(BtApp.getInstance());
    }

    @Override
    protected void initTitleView()
    {
        addTitleLeftBackView(new PImagePublishCloseListener(this));
        TextView title = addTitleRightTextView("发布", new PImagePublishSubmitListener(this));
        FontManager.applyRegularFont(title);
        title.setTextColor(getResources().getColor(ColorIds.title_right_text));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only requestCodeTopic results are handled; other codes are ignored.
        switch (requestCode)
        {
        case requestCodeTopic:
            onTopicCreated(resultCode, data);
            break;

        default:
            break;
        }
    }

    @Override
    public void onBackPressed()
    {
        /** 是否确认退出编辑界面 **/
        if (!confirmExitIfEdited())
        {
            // The default back runs only when nothing was entered. Otherwise confirmExitIfEdited
            // has already taken over.
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.act_pimage_publish);

        /** 注册Login */
        registerLoginReceiver();

        /** 执行Subject请求 */
        loadSubjects();

        /** 发布 */
        trackEvent("COUNT_COMMUNITY_POST_PUBLISH_IMAGE_UPLOAD_OPEN");
    }

    @Override
    protected void initTheme()
    {
        ThemeManager.getInstance().applyThemeC(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(loginReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Picker results arrive as new intents on this existing screen. addImage ignores intents
        // without an image.
        addImage(readImageInfo(intent));
    }

    @Override
    public void onAddClick()
    {
        // Clearing the selection makes the next picked image an addition, not a replacement. With
        // 4 images the toast shows and no picker opens.
        selectedImage = null;
        if (imageAdapter.getImageCount() >= maxImageCount)
        {
            showToast("最多只能分享" + maxImageCount + "张图片哦");
            return;
        }

        PImagePickerActivity.launch(this);
    }

    @Override
    public void onProgress(int progress)
    {
        updateUploadProgress(progress);
    }

    @Override
    public void onItemClick(int position, View view)
    {
        // Stored before the menu opens so the menu actions know which image they apply to. A
        // position with no image stops here.
        selectedImage = imageAdapter.getImage(position);
        if (selectedImage == null)
        {
            return;
        }

        showImageMenu(position);
    }

    @Override
    public void onSuccess(String shortUrl)
    {
        Intent intent = new Intent();
        intent.setAction("com.valrabex.bt.post.add");
        // The flag and the post-added broadcast tell other screens that a post was added.
        AppConfig.dataChanged = true;
        sendBroadcast(intent);

        dismissProgress();
        showToast("发布成功");

        // Sharing runs before finish, while the body text and the first image are still available.
        if (wechatShareView.isSelected())
        {
            shareToWeChat(shortUrl);
        }

        // The guide page opens only on the first successful publish; the flag is then cleared in
        // prefs.
        if (publishPrefs.isFirstPublish())
        {
            BrowserActivity.startActivity(this, guideUrl, "");
            publishPrefs.markFirstPublishDone();
        }

        /** subjectId非空，统计数据 */
        if (!StringUtils.isEmpty(subjectId))
        {
            trackEvent("click_Community_HotTopicDetail_PublishSucceed");
        }

        if (!StringUtils.isEmpty(topicId))
        {
            trackEvent("COUNT_COMMUNITY_POST_PUBLISH_SUCCESS_FROM_TOPIC");
        }

        if (hasProduct)
        {
            trackEvent("COUNT_COMMUNITY_POST_PUBLISH_SUCCESS_WITH_PRODUCT");
        }

        trackEvent("COUNT_COMMUNITY_POST_PUBLISH_IMAGE_UPLOAD_SUCCESS");

        // Notifies with the same three ids that were passed to publish.
        PublishNotifier.getInstance().publish(groupId, topicId, subjectId);

        PImagePublishActivity.this.finish();
    }

    public void removeSelectedImage()
    {
        if (selectedImage != null)
        {
            imageAdapter.moveToFront(selectedImage);
            imageAdapter.notifyDataSetChanged();
            selectedImage = null;
        }
    }

    public void setSelectedAsCover()
    {
        if (selectedImage != null)
        {
            imageAdapter.removeImage(selectedImage);
            imageAdapter.notifyDataSetChanged();
            selectedImage = null;
        }
    }

    public void replaceSelectedImage()
    {
        // The selection is kept, so the image picked next inherits its uid in addImage.
        if (selectedImage != null)
        {
            PImagePickerActivity.launch(this);
        }
    }

    @Override
    public void onPublishStart()
    {
        // Captured when publishing starts so that onSuccess can record whether the post had
        // products.
        hasProduct = publisher.hasProducts();
    }

    @Override
    public void onFailure()
    {
        // Only the progress dialog closes. The screen stays open so that publishImages can run
        // again.
        dismissProgress();

        trackEvent("COUNT_COMMUNITY_POST_PUBLISH_IMAGE_UPLOAD_FAILED");

        showToast("发布失败，请重试！");
    }

    /**
     * 打开新建话题界面，标签已满时只提示
     */
    final void startCreateTopic()
    {
        // Same cap as addTag, checked before launching, so a topic created there is added through
        // onTopicCreated under the limit.
        if (tagFlowHelper.getTagCount() >= maxTagCount)
        {
            showToast("最多选择" + maxTagCount + "个标签");
        }
        else
        {
            PImageSubjectEditActivity.start(this, requestCodeTopic);
        }
    }

    /**
     * 确认是否已经编辑过，是的话执行当前操作，否则忽略
     *
     * @return 返回是否编辑过的状态
     */
    final boolean confirmExitIfEdited()
    {
        // Example: no images and a blank body return false and the default back runs. One image,
        // or any non-blank text, returns true.
        if (imageAdapter.getImageCount() <= 0 && ViewUtil.isTextBlank(contentEdit))
        {
            return false;
        }

        // The soft keyboard is hidden first, and then PImagePublishUpdateRunnable runs.
        discardHelper.hideSoftInputAndRun(contentEdit, new PImagePublishUpdateRunnable(this));

        return true;
    }

    /**
     * 执行发布操作
     */
    final void publishImages()
    {
        /** 如果在发布中，则忽略 */
        if (isProgressShowing())
        {
            // A visible progress dialog means a publish is in flight, so repeated taps do nothing.
            return;
        }

        /** 图片不足 **/
        if (imageAdapter.getImageCount() <= 0)
        {
            showToast("至少需要一张图片");
            return;
        }

        // A logged-out user is sent to login and must tap publish again afterwards.
        if (!BtApp.getUserManager().getUser().isLogin())
        {
            Login.start(this);
            return;
        }

        /** 检查网络状态 */
        if (DeviceUtil.isNetworkUnavailable())
        {
            showToast(StringRes.no_network);
            return;
        }

        // The progress dialog shows before the task starts. This is what makes isProgressShowing
        // block a second publish.
        showProgress();
        // Sends the untrimmed body text together with the tags text and all images.
        publisher.publish(BtApp.getUserManager().getUser().getAccess_token(), subjectId, topicId, groupId,
                contentEdit.getText().toString(), tagFlowHelper.getTagsText(), imageAdapter.getImages());

        trackEvent("click_Publish_ClickPublishButton");
    }

    private void loadSubjects()
    {
        // With no network, the subjects set in initTopicFlow from cache or defaults stay as they
        // are.
        if (DeviceUtil.isNetworkUnavailable())
        {
            return;
        }

        /* 设置请求网络数据 **/
        executeHttpTask(1, PostApi.createRecTagsRequest(), new PImageSubjectLoadRequest(this, PImageSubject.class));
    }

    private List<PImageSubject> getSubjects()
    {
        /** 先从缓存里取，如果没有取到，则取默认的topic **/
        List<PImageSubject> subjects = publishPrefs.getSubjects();
        // An empty cache falls back to the built-in defaults.
        if (CollectionUtil.isEmpty(subjects))
        {
            subjects = SubjectDefaults.getImageSubjects(this);
        }
        return subjects;
    }

    final void dismissImageMenu()
    {
        if (imageMenuDialog != null && imageMenuDialog.isShowing())
        {
            imageMenuDialog.dismiss();
        }
    }

    private void showProgress()
    {
        // Built once and reused. It cannot be cancelled, so back presses and outside taps cannot
        // close it during an upload.
        if (progressDialog == null)
        {
            progressDialog = new TextDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        updateUploadProgress(0);
        if (progressDialog != null && !progressDialog.isShowing())
        {
            progressDialog.show();
        }
    }

    private boolean isProgressShowing()
    {
        return progressDialog != null && progressDialog.isShowing();
    }

    private void dismissProgress()
    {
        try
        {
            // Any exception from dismiss is swallowed.
            if (progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
        }
        catch (Exception e)
        {
        }
    }

    final void showCancelDialog()
    {
        // Built once and reused. Confirm finishes the screen through CancelPublishListener; cancel
        // goes to PImageRefreshClickListener.
        if (cancelDialog == null)
        {
            cancelDialog = new PromptDialog(this);
            cancelDialog.setCancelable(true);
            cancelDialog.setCanceledOnTouchOutside(true);
            cancelDialog.setIconRes(DrawableIds.ic_cancel_publish);
            cancelDialog.setDescText(" 真的要取消发布吗？");
            cancelDialog.setLeftText("点错了");
            cancelDialog.setRightText("是的！");
            cancelDialog.setConfirmListener(new CancelPublishListener(this));
            cancelDialog.setCancelListener(new PImageRefreshClickListener(this));
        }

        if (cancelDialog != null && !cancelDialog.isShowing())
        {
            cancelDialog.show();
        }
    }

    final void dismissCancelDialog()
    {
        if (cancelDialog != null && cancelDialog.isShowing())
        {
            cancelDialog.dismiss();
        }
    }

    private void registerLoginReceiver()
    {
        IntentFilter filter = new IntentFilter();
        // Both login and logout actions reach loginReceiver.
        filter.addAction("com.valrabex.bt.login");
        filter.addAction("com.valrabex.bt.logout");
        registerReceiver(loginReceiver, filter);
    }
}
