/*
 * Stores the app's launch configuration in a preference file and returns it with built-in
 * fallbacks. requestConfigIfNeeded starts the config request unless configTask is running. On
 * success ConfigCallback calls applyConfig, which stages search URLs, the order list, store and
 * invitation URLs, sign-in data and the baichuan flag into one editor and commits it.
 * loadJsFromUrl then downloads a page script, and JsContentCallback passes it to saveGoodsPageJs.
 * configTask and jsTask are shared with those two callbacks, which null them when done. release
 * cancels both tasks and drops the singleton.
 */
package com.valrabex.bt.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentalor.http.request.RequestParams;
import com.rentalor.http.task.RequestTask;
import com.rentalor.prefs.SharedPrefsHelper;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.api.SystemApi;
import com.valrabex.bt.bean.launcher.OnLineConfig;
import com.valrabex.bt.bean.launcher.WebOrder;
import com.valrabex.bt.bean.launcher.WebSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动配置
 *
 */
public class LaunchConfigManager {
    /**
     * getInstance creates this on first use and release clears it. Once it exists, the Context
     * passed to later getInstance calls is ignored.
     */
    private static LaunchConfigManager instance;

    private SharedPrefsHelper prefs;

    /**
     * These are preference keys for the stored config values. Renaming one leaves values already
     * saved under the old name unread.
     */
    private final String searchTitleDefaultKey = "searchTitleDefault";
    private final String searchUrlDefaultKey = "searchUrlDefault";
    private final String searchUrlTaobaoKey = "searchUrlTaobao";
    private final String searchUrlTmallKey = "searchUrlTmall";
    private final String searchUrlJingdongKey = "searchUrlJingdong";
    private final String goodsPageContentJsKey = "goodsPageContentJs";
    private final String pointStoreUrlKey = "pointStoreUrl";
    private final String signInPicKey = "sign_in_pic";
    private final String signInShareTextKey = "sign_in_share_text";
    private final String baichuanEnableKey = "baichuan_enable";
    private final String backupDomainKey = "backup_domain";
    private final String connResetErrorCountKey = "conn_reset_error_count";

    /**
     * Sign-in state and the start counter. applyConfig either advances the counter or resets both,
     * depending on whether the sign-in picture changed.
     */
    private final String isSignInKey = "is_sign_in";
    private final String appStartTimesKey = "app_start_times";

    /**
     * Holds the serialized WebOrder list written by putOrderList, not a single URL.
     */
    private final String orderListUrlKey = "orderListUrl";

    /**
     * The keyword replaces this token in the built-in templates and in any stored URL that
     * contains it. A stored URL without the token comes back without a keyword.
     */
    private final String searchKeyPlaceholder = "[search_key]";
    /**
     * These templates are the fallbacks when no URL is stored for a site. The first also serves as
     * the fallback for defaultSearchUrl.
     */
    private final String taobaoSearchUrlTemplate = "https://s.m.taobao.com/h5?q=" + searchKeyPlaceholder;
    private final String tmallSearchUrlTemplate = "https://s.m.tmall.com/m/search.htm?q=" + searchKeyPlaceholder;
    private final String jdSearchUrlTemplate = "http://m.jd.com/ware/search.action?keyword=" + searchKeyPlaceholder;

    private final String invitationUrlKey = "invitation_url";

    public static LaunchConfigManager getInstance(Context context) {
        if(instance == null) {
            instance = new LaunchConfigManager(context);
        }
        return instance;
    }

    private LaunchConfigManager(Context context){
        // The Context is used only here, to open the preference file named onLineConfig.
        prefs = new SharedPrefsHelper(context, "onLineConfig");
    }

    /**
     * Any running config or script request is cancelled and both task fields are cleared before
     * the instance is dropped. The next getInstance then builds a fresh manager.
     */
    public static void release(){
        if(instance != null){
            instance.cancelRequests();
            instance = null;
        }
    }



    /**
     * These fields are package-private because ConfigCallback and JsContentCallback set them to
     * null when their request finishes or fails.
     */
    RequestTask configTask;
    RequestTask jsTask;

    /**
     * Writes the counter and commits at once. incrementStartTimes, by contrast, only stages the
     * change in a caller's editor.
     */
    public void setStartTimes(int startTimes){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(appStartTimesKey, startTimes);
        editor.commit();
    }

    /**
     * 应用程序启动次数加1
     */
    private void incrementStartTimes(SharedPreferences.Editor editor){
        // Adds to the committed value, not to anything staged in this editor. For example, a
        // stored 4 stages 5, and nothing changes until the caller commits.
        editor.putInt(appStartTimesKey, getStartTimes() + 1);
    }

    /**
     * 获取应用程序启动次数
     */
    public int getStartTimes(){
        return prefs.getInt(appStartTimesKey, 0);
    }

    /**
     * The sign-in flag is cleared through setSignIn, outside the given editor. The zeroed start
     * counter is only staged in that editor and is written when the caller commits.
     */
    public void resetSignInState(SharedPreferences.Editor editor){
        setSignIn(false);
        editor.putInt(appStartTimesKey, 0);
    }

    public void setBackupDomain(String backupDomain){
        prefs.putString(backupDomainKey, backupDomain);
    }

    public String getBackupDomain(){
        return prefs.getString(backupDomainKey);
    }

    public void setSignIn(boolean isSignIn){
        SharedPreferences.Editor editor = prefs.edit();
        prefs.putBoolean(isSignInKey, isSignIn);
        editor.commit();
    }

    public void incrementConnResetErrorCount(){
        // The count starts from 0 when it has never been written, so the first call stores 1.
        prefs.putInt(connResetErrorCountKey, getConnResetErrorCount() + 1);
    }

    public int getConnResetErrorCount(){
        return prefs.getInt(connResetErrorCountKey, 0);
    }

    /**
     * 是否已签到
     */
    public boolean isSignIn(){
        return prefs.getBoolean(isSignInKey);
    }

    /**
     * The private put helpers only stage values in the editor passed in by applyConfig. Nothing is
     * saved until applyConfig commits that editor.
     */
    private void putPointStoreUrl(SharedPreferences.Editor editor, String pointStoreUrl){
        editor.putString(pointStoreUrlKey, pointStoreUrl);
    }

    public String getPointStoreUrl(){
        // Returns an empty string until a config has supplied the URL.
        return prefs.getString(pointStoreUrlKey, "");
    }

    private void putInvitationUrl(SharedPreferences.Editor editor, String invitationUrl){
        editor.putString(invitationUrlKey, invitationUrl);
    }

    public String getInvitationUrl(){
        return prefs.getString(invitationUrlKey, "");
    }

    /**
     * 保存签到相关数据
     * @param pic 签到图片
     * @param shareText 分享用文字
     */
    private void putSignInData(SharedPreferences.Editor editor, String pic, String shareText){
        // Null config fields are stored as empty strings.
        editor.putString(signInPicKey, StringUtils.nullToEmpty(pic));
        editor.putString(signInShareTextKey, StringUtils.nullToEmpty(shareText));
    }

    public String getSignInPic(){
        return prefs.getString(signInPicKey,  "");
    }

    public String getSignInShareText(){
        return prefs.getString(signInShareTextKey, "");
    }

    private void putOrderList(SharedPreferences.Editor editor,ArrayList<WebOrder> orders){
        // When serialize returns null, no write is staged and the previously stored list stays.
        String val = prefs.serialize(orders);
        if(val != null){
            editor.putString(orderListUrlKey, val);
        }
    }

    public List<WebOrder> getOrderList(){
        // The cast is unchecked. The value is expected to be the list that putOrderList serialized
        // under this key.
        return (List<WebOrder>) prefs.deserialize(orderListUrlKey);
    }

    /**
     * Each entry goes into at most one site slot, chosen by the first flag that is true, checked
     * in the order isTaobao, isTmall, isJingdong. Separately, an entry with isDefault also sets
     * the default URL and title. When several entries fill the same slot, the last one in the list
     * wins. A list that CollectionUtil.isEmpty reports as empty stages nothing, so the stored URLs
     * stay.
     */
    private void putSearchUrls(SharedPreferences.Editor editor, List<WebSearch> webSearches){
        if(!CollectionUtil.isEmpty(webSearches)){
            for(int i=0;i<webSearches.size();i++){
                WebSearch webSearch = webSearches.get(i);
                if(webSearch.isTaobao()){
                    // Android's editor treats a null value in putString as a remove. A null URL
                    // therefore makes the reader fall back to its built-in template.
                    editor.putString(searchUrlTaobaoKey, webSearch.getUrl());
                }else if(webSearch.isTmall()){
                    editor.putString(searchUrlTmallKey, webSearch.getUrl());
                }else if(webSearch.isJingdong()){
                    editor.putString(searchUrlJingdongKey, webSearch.getUrl());
                }
                if(webSearch.isDefault()){//默认
                    editor.putString(searchUrlDefaultKey, webSearch.getUrl());
                    editor.putString(searchTitleDefaultKey, webSearch.getTitle());
                }
            }
        }
    }

    public String taobaoSearchUrl(String keyword){
        // Takes the stored site URL, or the template if none is stored, and substitutes the
        // keyword as given. A null keyword becomes empty, so the token is simply removed; for
        // example, the template with null yields a URL ending in q=.
        return StringUtils.nullToEmpty(prefs.getString(searchUrlTaobaoKey, taobaoSearchUrlTemplate).replace(searchKeyPlaceholder, StringUtils.nullToEmpty(keyword)));
    }

    public String tmallSearchUrl(String keyword){
        // Same lookup and substitution as taobaoSearchUrl, using this site's key and template.
        return StringUtils.nullToEmpty(prefs.getString(searchUrlTmallKey, tmallSearchUrlTemplate).replace(searchKeyPlaceholder, StringUtils.nullToEmpty(keyword)));
    }

    public String jdSearchUrl(String keyword){
        return StringUtils.nullToEmpty(prefs.getString(searchUrlJingdongKey, jdSearchUrlTemplate).replace(searchKeyPlaceholder, StringUtils.nullToEmpty(keyword)));
    }

    public String defaultSearchUrl(String keyword){

        // When the config never marked an entry as default, this falls back to the taobao template
        // rather than to an empty value.
        return StringUtils.nullToEmpty(prefs.getString(searchUrlDefaultKey, taobaoSearchUrlTemplate).replace(searchKeyPlaceholder, StringUtils.nullToEmpty(keyword)));
    }

    private void putBaichuanEnable(SharedPreferences.Editor editor, boolean is_baichuan){
        editor.putBoolean(baichuanEnableKey, is_baichuan);
    }

    public boolean isBaichuanEnabled(){
        // Returns true until an applied config has stored a value.
        return prefs.getBoolean(baichuanEnableKey, true);
    }

    public String getDefaultSearchTitle(){
        // Empty until a config entry marked default supplies a title.
        return prefs.getString(searchTitleDefaultKey, "");
    }

    public void requestConfigIfNeeded(){

        // A new request starts only when configTask is null or no longer running. Repeated calls
        // during one download therefore do not start extra requests.
        if(!isConfigRequesting()){
            requestOnlineConfig();
        }
    }

    private void cancelRequests() {
        cancelAndClearTasks();
    }

    private void requestOnlineConfig() {
        // The task is assigned to the field before execute, so isConfigRequesting can see it. The
        // callback receives OnLineConfig.class, and its onTaskResult casts the result to that
        // type.
        configTask = new RequestTask();
        configTask.setParams(SystemApi.appInit());
        configTask.setCallback(new ConfigCallback(this, OnLineConfig.class));
        configTask.execute();
    }

    private boolean isConfigRequesting() {
        // A finished task still held in the field counts as not requesting. A new request may then
        // start even before a callback has cleared the field.
        return configTask != null && configTask.isRunning();
    }

    private void cancelAndClearTasks() {
        // Only running tasks are cancelled, but both fields are nulled in every case.
        if(configTask != null && configTask.isRunning()){
            configTask.cancel();
        }
        if(jsTask != null && jsTask.isRunning()){
            jsTask.cancel();
        }
        configTask = null;
        jsTask = null;
    }

    /**
     * ConfigCallback calls this on success. Every private put helper stages into the one editor
     * committed at the end. The sign-in flag is the exception, because setSignIn writes it
     * separately.
     */
    void applyConfig(OnLineConfig onLineConfig){
        SharedPreferences.Editor editor = prefs.edit();
        putSearchUrls(editor, onLineConfig.getWeb_search());
        putOrderList(editor, (ArrayList<WebOrder>) onLineConfig.getWeb_order());
        putPointStoreUrl(editor,  onLineConfig.getCredit_mall_url());
        putInvitationUrl(editor, onLineConfig.getInvitation_url());

        // putSignInData below only stages into this uncommitted editor, so this still compares
        // against the previous config's picture. If the picture is the same, the counter is staged
        // at one more; for example, a count of 2 becomes 3. A different picture, including a null
        // one, resets the sign-in state and stages the counter at 0.
        if(getSignInPic().equals(onLineConfig.getSignin_bg_1())){
            incrementStartTimes(editor);
        }else{
            resetSignInState(editor);
            setSignIn(false);
        }
        putSignInData(editor, onLineConfig.getSignin_bg_1(), onLineConfig.getSignin_share_message());
        putBaichuanEnable(editor, onLineConfig.is_baichuan());
        // A single commit writes all the staged values. ConfigCallback calls loadJsFromUrl only
        // after this returns.
        editor.commit();
    }

    /**
     * Sends a GET for the script URL taken from the config. JsContentCallback stores a non-empty
     * body and sets jsTask back to null.
     */
    final void loadJsFromUrl(String url){
        jsTask = new RequestTask();
        jsTask.setParams(RequestParams.buildGet(url, ""));
        jsTask.setCallback(new JsContentCallback(this));
        jsTask.execute();
    }

    final void saveGoodsPageJs(String odoContent){
        // Null is stored as an empty string, which getGoodsPageJs treats as no script.
        prefs.putString(goodsPageContentJsKey, StringUtils.nullToEmpty(odoContent));
    }

    public String getGoodsPageJs(){
        // Because the value is trimmed, a stored value made only of whitespace also counts as
        // empty and yields the built-in script.
        String jsContent = StringUtils.trimToEmpty(prefs.getString(goodsPageContentJsKey, ""));
        if(StringUtils.isEmpty(jsContent)){
            jsContent = defaultGoodsPageJs();
        }
        return jsContent;
    }
    /**
     * Returns the built-in page script used when no downloaded script is stored. btCheckUrl
     * matches substrings of the page URL against the detail-page patterns: the first two give 1
     * and 2, the last two both give 3, and anything else gives -1. btTransUrl rebuilds a short URL
     * from the item id. For example, a detail.htm URL ending in ?spm=x&id=123&f=1 becomes
     * detail.htm?id=123. When the id pattern is not found, or no pattern matches, the URL is
     * returned unchanged.
     */
    private String defaultGoodsPageJs(){
        // btGetPageContent returns null for a falsy device and reports status 0 for a URL that
        // btCheckUrl does not match. For a match it retries every 100 ms until the price and image
        // elements exist. btCount counts every call, retries included, and after 30 calls the
        // price and picture are left empty. The price keeps only the text before any '-' and then
        // goes through a regex replace that keeps digits and '.'; for example, 12.50-15.00 gives
        // 12.50. The picture URL is cut just after its first '.jpg'. The JSON result is returned
        // for 'ios' and sent to androidHandler.callbackResult for 'android'.
        String preConject = "var btCount = 0;\n" +
                "\n" +
                "function btGetPageContent(device){\n" +
                "\tif(!device) return null;\n" +
                "\tvar res = {status: 0};\n" +
                "\tvar url = window.location.href;\n" +
                "\tvar uRes = btCheckUrl(url);\n" +
                "\tif(uRes > 0){\n" +
                "\t\tvar data = {};\n" +
                "\t\tbtCount ++;\n" +
                "\t\tif(btCount <= 30){\n" +
                "\t\t\tswitch(uRes){\n" +
                "\t\t\t\tcase 1:\n" +
                "\t\t\t\t\t\n" +
                "\t\t\t\t\tvar itemPriceLine = document.getElementById('item-price-line');\n" +
                "\t\t\t\t\tif(!itemPriceLine){\n" +
                "\t\t\t\t\t\tsetTimeout(function(){btGetPageContent(device);},100);\n" +
                "\t\t\t\t\t\treturn;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tvar orange = itemPriceLine.getElementsByClassName('orange');\n" +
                "\t\t\t\t\tvar orangeInner = orange[0].innerHTML;\n" +
                "\t\t\t\t\torangeInner = orangeInner.replace(/<span class=\"lp\">/g,'');\n" +
                "\t\t\t\t\torangeInner = orangeInner.replace(/<\\/span>/g,'');\n" +
                "\t\t\t\t\tdata.price = orangeInner;\n" +
                "\t\t\t\t\t\n" +
                "\t\t\t\t\tvar dtSlider = document.getElementsByClassName('dt-slider');\n" +
                "\t\t\t\t\tif(!dtSlider || dtSlider.length <= 0){\n" +
                "\t\t\t\t\t\tsetTimeout(function(){btGetPageContent(device);},100);\n" +
                "\t\t\t\t\t\treturn;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tvar imgs =  dtSlider[0].getElementsByTagName('img');\n" +
                "\t\t\t\t\tdata.pic = '';\n" +
                "\t\t\t\t\tif(imgs && imgs.length > 0){\n" +
                "\t\t\t\t\t\tconsole.log(imgs);\n" +
                "\t\t\t\t\t\tdata.pic = imgs[0].src;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tbreak;\n" +
                "\t\t\t\tcase 2:\n" +
                "\t\t\t\t\n" +
                "\t\t\t\t\tvar sPrice = document.getElementById('s-price');\n" +
                "\t\t\t\t\tif(!sPrice){\n" +
                "\t\t\t\t\t\tsetTimeout(function(){btGetPageContent(device);},100);\n" +
                "\t\t\t\t\t\treturn;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tvar priceOrigin = sPrice.getElementsByClassName('price-origin');\n" +
                "\t\t\t\t\tif(priceOrigin && priceOrigin.length > 0){\n" +
                "\t\t\t\t\t\tdata.price = priceOrigin[0].innerHTML;\n" +
                "\t\t\t\t\t}\n\n" +
                "\t\t\t\t\tvar muiPriceInteger = sPrice.getElementsByClassName('mui-price-integer');\n" +
                "\t\t\t\t\tif(muiPriceInteger && muiPriceInteger.length>0){\n" +
                "\t\t\t\t\t\tdata.price = muiPriceInteger[0].innerHTML;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\t\n" +
                "\t\t\t\t\tvar scroller = document.getElementsByClassName('scroller');\n" +
                "\t\t\t\t\tif(!scroller || scroller.length <= 0){\n" +
                "\t\t\t\t\t\tsetTimeout(function(){btGetPageContent(device);},100);\n" +
                "\t\t\t\t\t\treturn;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tvar imgs =  scroller[0].getElementsByTagName('img');\n" +
                "\t\t\t\t\tdata.pic = '';\n" +
                "\t\t\t\t\tif(imgs && imgs.length > 0){\n" +
                "\t\t\t\t\t\tdata.pic = imgs[0].src;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tbreak;\n" +
                "\t\t\t\tcase 3: \n" +
                "\t\t\t\t\n" +
                "\t\t\t\t\tvar price = document.getElementById('price');\n" +
                "\t\t\t\t\tvar prodPrice = document.getElementsByClassName('prod-price')[0];\n" +
                "\t\t\t\t\tprice = price || prodPrice;\n" +
                "\t\t\t\t\tif(!price){\n" +
                "\t\t\t\t\t\tsetTimeout(function(){btGetPageContent(device);},100);\n" +
                "\t\t\t\t\t\treturn;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tdata.price = price.innerHTML.replace(/[^((0-9)|\\.)]/g,'');\n" +
                "\t\t\t\n" +
                "\t\t\t\t\tvar imgSlider = document.getElementById('imgSlider');\n" +
                "\t\t\t\t\tvar slide = document.getElementById('slide');\n" +
                "\t\t\t\t\tvar imgSL = imgSlider || slide;\n" +
                "\t\t\t\t\tif(!imgSL){\n" +
                "\t\t\t\t\t\tsetTimeout(function(){btGetPageContent(device);},100);\n" +
                "\t\t\t\t\t\treturn;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tvar imgs =  imgSL.getElementsByTagName('img');\n" +
                "\t\t\t\t\tdata.pic = '';\n" +
                "\t\t\t\t\tif(imgs && imgs.length > 0){\n" +
                "\t\t\t\t\t\tdata.pic = imgs[0].src;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tbreak;\n" +
                "\t\t\t}\n" +
                "\t\t}else{\n" +
                "\t\t\tdata.price = '';\n" +
                "\t\t\tdata.pic = '';\n" +
                "\t\t}\n" +
                "\t\tdata.price = data.price.split('-')[0];\n" +
                "\t\tdata.price = data.price.replace(/[^{0-9|\\.}]/g,'');\n" +
                "\t\tif(data.pic && data.pic.indexOf('.jpg')>0){\n" +
                "\t\t\tdata.pic = data.pic.substring(0,data.pic.indexOf('.jpg')+4);\n" +
                "\t\t}\n" +
                "\t\tdata.url = btTransUrl(url);\n" +
                "\t\tres.status = 1;\n" +
                "\t\tres.data = data;\n" +
                "\t}\n" +
                "\tres = JSON.stringify(res);\n" +
                "\tif(device == 'ios'){\n" +
                "\t\treturn res;\n" +
                "\t}else if(device == 'android'){\n" +
                "\t\tandroidHandler.callbackResult(res);\n" +
                "\t}\n" +
                "}\n" +
                "\n" +
                "var BTtaobaoUrlReg = 'h5.m.taobao.com/awp/core/detail.htm';\n" +
                "\n" +
                "var BTtmallUrlReg = 'detail.m.tmall.com/item.htm';\n" +
                "\n" +
                "var BTjdUrlReg = 'item.m.jd.com/product/';\n" +
                "\n" +
                "var BTjdUrlReg2 = 'item.m.jd.com/ware/view.action';\n" +
                "\n" +
                "function btCheckUrl(url){\n" +
                "\n" +
                "\tif(url.indexOf(BTtaobaoUrlReg) >= 0 ){\n" +
                "\t\treturn 1;\n" +
                "\t}\n" +
                "\n" +
                "\tif(url.indexOf(BTtmallUrlReg) >= 0 ){\n" +
                "\t\treturn 2;\n" +
                "\t}\n" +
                "\n" +
                "\tif(url.indexOf(BTjdUrlReg) >= 0 ){\n" +
                "\t\treturn 3;\n" +
                "\t}\n" +
                "\tif(url.indexOf(BTjdUrlReg2) >= 0 ){\n" +
                "\t\treturn 3;\n" +
                "\t}\n" +
                "\treturn -1;\n" +
                "}\n" +
                "\n" +
                "function btTransUrl(url){\n" +
                "\tif(url.indexOf(BTtaobaoUrlReg) >= 0 ){\n" +
                "\t\tvar res = url.match(/[&|?|\\/]{1}id=[^&]+/);\n" +
                "\t\tif(res){\n" +
                "\t\t\tvar itemId = res[0].split('=')[1];\n" +
                "\t\t\treturn 'http://h5.m.taobao.com/awp/core/detail.htm?id='+itemId;\n" +
                "\t\t}else{\n" +
                "\t\t\treturn url;\n" +
                "\t\t}\n" +
                "\t}\n" +
                "\tif(url.indexOf(BTtmallUrlReg) >= 0 ){\n" +
                "\t\tvar res = url.match(/[&|?|\\/]{1}id=[^&]+/);\n" +
                "\t\tif(res){\n" +
                "\t\t\tvar itemId = res[0].split('=')[1];\n" +
                "\t\t\treturn 'http://detail.m.tmall.com/item.htm?id='+itemId;\n" +
                "\t\t}else{\n" +
                "\t\t\treturn url;\n" +
                "\t\t}\n" +
                "\t}\n" +
                "\tif(url.indexOf(BTjdUrlReg) >= 0 ){\n" +
                "\t\tvar res = url.match(/product\\/.+\\.html/);\n" +
                "\t\tif(res){\n" +
                "\t\t\tvar itemId = res[0].replace('product/','');\n" +
                "\t\t\titemId = itemId.replace('.html','');\n" +
                "\t\t\treturn 'http://item.m.jd.com/product/'+itemId+'.html';\n" +
                "\t\t}else{\n" +
                "\t\t\treturn url;\n" +
                "\t\t}\n" +
                "\t}\n" +
                "\tif(url.indexOf(BTjdUrlReg2) >= 0){\n" +
                "\t\tvar queries = getQueryString(url);\n" +
                "\t\treturn 'http://item.m.jd.com/ware/view.action?wareId='+queries['wareId'];\n" +
                "\t}\n" +
                "\treturn url;\n" +
                "}\n" +
                "\n" +
                "function getQueryString(url){\n" +
                "    var queryString = url.split('?')[1];\n" +
                "    if(!queryString) return;\n" +
                "    queryString = queryString.split('&');\n" +
                "    var queries = {};\n" +
                "    for(var i= 0,len=queryString.length;i<len;i++){\n" +
                "        var tmp = queryString[i].split('=');\n" +
                "        queries[''+tmp[0]] = tmp[1];\n" +
                "    }\n" +
                "    return queries;\n" +
                "}\n";
        return preConject;
    }
}
