/*
 * Runs a full-screen editor for one image tag: three text fields prefilled from launch extras, an
 * optional linked-product card, and a bottom panel whose show and hide callbacks drive entry and
 * exit. A product picker started with request code 1 returns data that onActivityResult passes
 * through applyProductIntent into updateLinkState. Closing goes through closeEditor, which stores
 * closeExpand and closeWithSave, hides the panel and broadcasts collapseAction. The panel's
 * onHidden callback then reads those two flags and either saves through EditResultRunnable or just
 * finishes. A static launched flag, cleared in onDestroy, stops a second launch while an instance
 * exists.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.rentalor.animation.SoftInputHelper;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.AnimRes;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.activity.product.ProductLinkActivity;
import com.valrabex.bt.bean.product.ProductJsInfo;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.theme.ThemeManager;

/**
 * Description :晒单图片打标编辑Activity
 */
public class PImageEditTagEditActivity extends BtActivity implements View.OnClickListener, TextView.OnEditorActionListener, PanelStateListener, Dimens
{
    /**
     * expandAction is sent by sendExpandBroadcast. collapseAction is sent whenever closeEditor
     * starts hiding the visible panel.
     */
    public static String expandAction = "android.bt.intent.action.pimage.edit.tag.edit.expand";
    public static String collapseAction = "android.bt.intent.action.pimage.edit.tag.edit.collapse";
    /**
     * Shared by every caller of launchWithProduct, so repeated taps start at most one editor until
     * onDestroy clears it.
     */
    private static boolean launched;

    private SoftInputHelper keyboardHelper;
    PImageTagPanel bottomPanel;
    PImageEditFieldsHolder tagViews;
    private PImageSubjectCardHolder linkPanel;
    private View expandButton;
    private View addLinkButton;
    private TextView linkLabel;
    String productTitle;
    String productPrice;
    String productUrl;
    String productPicUrl;

    /**
     * closeEditor sets these and onHidden reads them after the panel animation ends. closeExpand
     * chooses saving over a plain finish, and closeWithSave becomes the addToBubble argument.
     */
    private boolean closeExpand;
    private boolean closeWithSave;

    /**
     * Passes null for all seven extras, which gives an editor with no prefilled text and no
     * product.
     */
    public static void launch(Activity s, int requestCode)
    {
        launchWithProduct(s,null,null,null,null,null,null,null,requestCode);
    }

    public static void launchWithProduct(Activity s, String name, String price, String desc, String ptitle, String pprice, String purl, String ppicurl, int requestCode)
    {
        // When launched is already true nothing happens, not even the transition. The caller
        // receives the result under requestCode.
        if (!launched)
        {
            Intent intent = new Intent();
            intent.setClass(s, PImageEditTagEditActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("price", price);
            intent.putExtra("desc", desc);
            intent.putExtra("ptitle", ptitle);
            intent.putExtra("pprice", pprice);
            intent.putExtra("purl", purl);
            intent.putExtra("ppicurl", ppicurl);
            s.startActivityForResult(intent,requestCode);
            // The editor enters with tagEditEnter while the caller holds still; finish() plays the
            // matching tagEditExit.
            s.overridePendingTransition(AnimRes.tagEditEnter, AnimRes.hold);
            launched = true;
        }
    }

    /**
     * The first two fields are filled only when they are empty after trimming, so anything the
     * user typed is kept, but the product fields are always replaced. Example: picked title "Mug "
     * with a blank field sets the field to "Mug" and moves the cursor to its end.
     */
    private void applyProductIntent(Intent data){
        if(data==null){
            return;
        }
        ProductJsInfo productJsInfo = (ProductJsInfo) data.getSerializableExtra("ProductJsInfo");
        if(productJsInfo!=null){
            String title,price;
            title = StringUtils.trimToEmpty(productJsInfo.getTitle());
            price = StringUtils.trimToEmpty(productJsInfo.getPrice());
            String editTitle = StringUtils.trimToEmpty(tagViews. getFirstEdit().getText().toString());
            String editPrice = StringUtils.trimToEmpty(tagViews.getSecondEdit().getText().toString());
            if(!StringUtils.isEmpty(title)&&StringUtils.isEmpty(editTitle)){
                tagViews. getFirstEdit().setText(title);
                tagViews.getFirstEdit().setSelection(tagViews.getFirstEdit().getText().length());
            }
            if(!StringUtils.isEmpty(price)&&StringUtils.isEmpty(editPrice)){
                tagViews.getSecondEdit().setText(price);
                tagViews.getSecondEdit().setSelection(tagViews.getSecondEdit().getText().length());
            }
            // Title and price were trimmed to empty above; url and pic are stored as returned and
            // may be null.
            productTitle = title;
            productPrice = price;
            productUrl = productJsInfo.getUrl();
            productPicUrl = productJsInfo.getPic();

            // The displayed price gets a yuan prefix unless it already contains one, so "39"
            // becomes "￥39" and "￥39" is left alone. productPrice keeps the raw value.
            String newPrice =  productPrice.contains("￥")?productPrice:"￥"+productPrice;
            updateLinkState(productTitle,newPrice,productUrl,productPicUrl);
        }
    }

    /**
     * An empty url gives the add state: white text with an icon. Otherwise the modify state is
     * shown: red text with no icon, on a background chosen by ThemeManager's initIfNeeded result.
     * The card is bound with the same values in both cases.
     */
    private void updateLinkState(String ptitle, String pprice, String purl, String ppicurl){
        if(StringUtils.isEmpty(purl)){
            linkLabel.setText("添加链接");
            linkLabel.setTextColor(0xffffffff);
            linkLabel.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(DrawableIds.addLinkIcon),null,null,null);
            addLinkButton.setBackgroundResource(DrawableIds.addLinkBackground);
            linkPanel.bindCardData(ptitle, pprice, purl, ppicurl);
        }else{
            linkLabel.setText("修改链接");
            linkLabel.setTextColor(0xffec5252);
            linkLabel.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            addLinkButton.setBackgroundResource(ThemeManager.getInstance().initIfNeeded()?DrawableIds.modifyLinkBackgroundThemed:DrawableIds.modifyLinkBackground);
            linkPanel.bindCardData(ptitle, pprice, purl, ppicurl);
        }
    }

    /**
     * Ignored while the panel animates. If the panel is visible, the keyboard is hidden first and
     * PImageEditTagRunnable runs afterwards; otherwise closeEditor gets saveTag for both flags.
     */
    private void requestClose(boolean saveTag)
    {
        if (!bottomPanel.isAnimating())
        {

            if (bottomPanel.isShowing())
            {
                keyboardHelper.hideSoftInputAndRun(tagViews.getFirstEdit(), new PImageEditTagRunnable(this, saveTag));
            } else
            {
                closeEditor(saveTag, saveTag);
            }
        }
    }

    /**
     * Does nothing while finishing or animating. A visible panel is hidden and the flags wait for
     * onHidden; a hidden panel falls back to the base class back navigation.
     */
    void closeEditor(boolean saveAfterClose, boolean tag)
    {
        if (!isFinishing() && !bottomPanel.isAnimating())
        {
            if (bottomPanel.isShowing())
            {
                closeExpand = saveAfterClose;
                closeWithSave = tag;
                bottomPanel.hide();
                sendCollapseBroadcast();

            } else
            {
                // Calls super so the keyboard check in this class's onBackPressed is not repeated.
                super.onBackPressed();
            }
        }
    }

    private void saveTagAndClose(boolean addToBubble)
    {
        keyboardHelper.hideSoftInputAndRun(tagViews.getFirstEdit(), new EditResultRunnable(this, addToBubble));
    }

    private void openProductPicker(){
        // Both branches start the same search, seeded with the trimmed first field and request
        // code 1, which onActivityResult checks. Only the logged event differs.
        if("添加链接".equals(linkLabel.getText())){
            ProductLinkActivity.startWithSearchKey(this,ViewUtil.getTrimmedText(tagViews.getFirstEdit()),1);
            trackEvent("CLICK_TAG_EDIT_ADD_PRODUCT");
        }else{
            ProductLinkActivity.startWithSearchKey(this, ViewUtil.getTrimmedText(tagViews.getFirstEdit()),1);
            trackEvent("CLICK_TAG_EDIT_UPDATE_PRODUCT");
        }
    }

    /**
     * Drops all four product values and redraws the link row through updateLinkState.
     */
    private void clearProduct(){
        productTitle = null;
        productPrice = null;
        productUrl = null;
        productPicUrl = null;
        updateLinkState(productTitle, productPrice, productUrl, productPicUrl);
        trackEvent("CLICK_TAG_EDIT_DEL_PRODUCT");
    }

    final void sendExpandBroadcast()
    {
        sendBroadcast(new Intent(expandAction));
    }

    private void sendCollapseBroadcast()
    {
        sendBroadcast(new Intent(collapseAction));
    }

    @Override
    public void onShown()
    {
        // The panel has finished showing, so the first field takes focus and the keyboard opens on
        // it.
        tagViews.getFirstEdit().requestFocus();
        keyboardHelper.showSoftInput(tagViews.getFirstEdit());

    }

    @Override
    public void onHidden()
    {
       // The panel has finished hiding; the flags stored by closeEditor choose between saving and
       // a plain finish.
       if(closeExpand)
       {
           saveTagAndClose(closeWithSave);
       } else {
           finish();
       }

    }

    @Override
    public void finish()
    {
        // Overridden so finishes from this class and from Activity back handling both play the
        // tag-edit exit animation.
        super.finish();
        overridePendingTransition(AnimRes.hold, AnimRes.tagEditExit);
    }

    @Override
    protected void initContentView()
    {
        String name = getIntent().getStringExtra("name");
        String price = getIntent().getStringExtra("price");
        String desc = getIntent().getStringExtra("desc");

        // Each field is prefilled from its extra, with the cursor placed at the end.
        tagViews = new PImageEditFieldsHolder(this, findViewById(ViewIds.editFieldsLayout));
        tagViews.getFirstEdit().setText(name);
        tagViews.getFirstEdit().setSelection(tagViews.getFirstEdit().getText().length());
        tagViews.getSecondEdit().setText(price);
        tagViews.getSecondEdit().setSelection(tagViews.getSecondEdit().getText().length());
        tagViews.getThirdEdit().setText(desc);
        tagViews.getThirdEdit().setSelection(tagViews.getThirdEdit().getText().length());

        // only shown when editing an existing tag
        if (!StringUtils.isBlank(name) || !StringUtils.isBlank(price) || !StringUtils.isBlank(desc))
        {
            // Looked up only for an existing tag, so expandButton stays null for a new one.
            expandButton = findViewById(ViewIds.expandButton);
            expandButton.setOnClickListener(this);
            ViewUtil.showView(expandButton);
        }

        addLinkButton = findViewById(ViewIds.addLinkButton);
        addLinkButton.setOnClickListener(this);
        linkLabel = (TextView)findViewById(ViewIds.linkLabel);

        linkPanel = new PImageSubjectCardHolder(this, findViewById(ViewIds.linkPanel));
        linkPanel.setCardClickListener(this);
        // Draws the link row from the four product fields.
        updateLinkState(productTitle,productPrice,productUrl,productPicUrl);

        bottomPanel = new PImageTagPanel(this, findViewById(ViewIds.bottomPanel));
        bottomPanel.setListener(this);

        // PImageEditRefreshRunnable runs 300 ms later on the add-link button's message queue.
        addLinkButton.postDelayed(new PImageEditRefreshRunnable(this), 300l);
    }

    @Override
    protected void initData()
    {
        // Every close and back path goes through keyboardHelper, so it must exist before any of
        // them run.
        keyboardHelper = new SoftInputHelper(this);
        productTitle =StringUtils.nullToEmpty(getIntent().getStringExtra("ptitle"));
        productPrice =StringUtils.nullToEmpty(getIntent().getStringExtra("pprice"));
        productUrl =StringUtils.nullToEmpty(getIntent().getStringExtra("purl"));
        productPicUrl =StringUtils.nullToEmpty(getIntent().getStringExtra("ppicurl"));
    }

    @Override
    protected void initTitleView()
    {
        ((TextView) findViewById(ViewIds.titleCancel)).setOnClickListener(this);
        ((TextView) findViewById(ViewIds.titleConfirm)).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one openProductPicker uses; any result other than RESULT_OK is
        // ignored.
        if(requestCode==1&&resultCode==RESULT_OK){
            applyProductIntent(data);
        }
    }

    @Override
    public void onBackPressed()
    {
        // The first back press only dismisses a showing keyboard. A later press closes without
        // saving.
        if (!keyboardHelper.hideSoftInputIfShowing(tagViews.getFirstEdit()))
        {
            closeEditor(false, false);
        }
    }

    @Override
    public void onClick(View v)
    {
        int i = v.getId();
        if (i == ViewIds.titleCancel
                || i == ViewIds.titleConfirm)
        {
            // Cancel and confirm share requestClose; saving is requested only for confirm.
            requestClose(v.getId() == ViewIds.titleConfirm);
        }else if (i == ViewIds.addLinkButton)
        {
            openProductPicker();
        }else if (i == ViewIds.deleteLinkButton)
        {
            clearProduct();
        }else if (i == ViewIds.expandButton)
        {
            // Expand closes with closeExpand true and closeWithSave false, so onHidden saves with
            // addToBubble false.
            closeEditor(true, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.pimageEditTagEdit);
    }

    @Override
    protected void initTheme()
    {
        ThemeManager.getInstance().applyThemeD(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cleared here rather than in finish, so a new launch stays blocked until this instance is
        // destroyed.
        launched = false;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Every editor action saves the tag with addToBubble true, whatever actionId or event it
        // carries, and reports it handled.
        saveTagAndClose(true);
        return true;
    }
}
