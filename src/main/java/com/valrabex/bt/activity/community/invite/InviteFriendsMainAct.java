/*
 * Hosts the invite-friends screen, with a search bar in the title and one container that switches
 * between InviteFriendsHomeFra and InviteFriendsSearchFra. Each fragment is created on first use
 * and then kept, being shown or hidden rather than replaced, and currentFragment records which one
 * is visible. Submitting a non-empty keyword from the keyboard hides the soft input before the
 * search runs. Clearing the text, by typing or by Back, returns to the home fragment.
 */
package com.valrabex.bt.activity.community.invite;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.rentalor.animation.SoftInputHelper;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.popup.SearchInputView;

/**
 * 邀请好友主页面，在首页和搜索结果页之间切换.<br>
 *
 */
public class InviteFriendsMainAct extends BtFragmentActivity implements TextWatcher, TextView.OnEditorActionListener {

    /**
     * Created in initData and used so the keyboard is hidden before a search is run.
     */
    SoftInputHelper keyboardHelper;

    SearchInputView searchBar;

    private InviteFriendsHomeFra homeFragment;
    private InviteFriendsSearchFra searchFragment;

    /**
     * Null until showHome runs from initContentView. showFragment hides whatever this holds when
     * another fragment is shown.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container id given here is the one showFragment adds both fragments to.
        setContentView(ViewUtil.createFrameLayout(this, ViewIds.fragmentContainer));
    }

    @Override
    protected void initData() {
        keyboardHelper = new SoftInputHelper(this);
    }

    @Override
    protected void initTitleView() {
        setRightClickListener(new InviteFriendsMainClickListener(this));

        searchBar = new SearchInputView(this);
        searchBar.getEditText().setHint("搜索" + getString(StringRes.appName) + "用户");
        addTitleMiddleView(searchBar.getContentView(), LayoutParamsUtil.linearMatchParams());
    }

    @Override
    protected void initContentView() {
        searchBar.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchBar.getEditText().setOnEditorActionListener(this);
        searchBar.getEditText().addTextChangedListener(this);

        // Home is shown first, so currentFragment is set before any search can happen.
        showHome();
    }

    /**
     * The search action is always consumed, even when the key is empty and only a toast appears.
     * Other actions return false and keep their default handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 搜索.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String key = ViewUtil.getTrimmedText(searchBar.getEditText());
            if (StringUtils.isEmpty(key)) {
                showToast("请输入搜索关键词");
            } else {
                keyboardHelper.hideSoftInputAndRun(searchBar.getEditText(), new SearchAction(this, key));
            }
            return true;
        }
        return false;
    }

    /**
     * 搜索.
     * @param key
     * @return 是否切换到了搜索结果页.
     */
    boolean search(String key) {
        boolean sta = false;
        // 这时候必须不能为空。
        if (isCurrent(searchFragment)) {
            // 当前显示的就是搜索，刷新列表.
            searchFragment.setKeyword(key);
        } else {
            if (searchFragment == null) {
                // 第一次显示.
                searchFragment = InviteFriendsSearchFra.newInstance(this);
                showFragment(searchFragment, true);
            } else {
                // 重新显示
                showFragment(searchFragment, false);
            }
            // currentFragment must change only after showFragment, because showFragment hides the
            // old currentFragment. Setting it earlier would hide the fragment just shown.
            setCurrentFragment(searchFragment);
            searchFragment.setKeyword(key);
            sta = true;
        }
        return sta;
    }


    /**
     * Returns true when it switched to home, and false when home was already visible. The fragment
     * is added only on its first showing.
     */
    private boolean showHome() {
        boolean sta = false;
        if (!isCurrent(homeFragment)) {
            // 首次
            if (homeFragment == null) {
                homeFragment = InviteFriendsHomeFra.newInstance(this);
                showFragment(homeFragment, true);
            } else {
                showFragment(homeFragment, false);
            }
            setCurrentFragment(homeFragment);
            sta = true;
        }
        return sta;
    }

    /**
     * The fragment is added only the first time, then shown, with the previous one hidden in the
     * same transaction. commitAllowingStateLoss lets a switch go through even after the activity
     * state was saved, and such a change may be lost on restore.
     */
    private void showFragment(Fragment target, boolean isNewAdd) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (isNewAdd) {
            ft.add(ViewIds.fragmentContainer, target);
        }
        ft.show(target);
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        ft.commitAllowingStateLoss();
    }

    private boolean isCurrent(Fragment target) {
        // The null check makes isCurrent(null) false while nothing is shown yet, so the first
        // showHome or search creates its fragment.
        return currentFragment != null && currentFragment == target;
    }

    private void setCurrentFragment(Fragment target) {
        currentFragment = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Typing alone does not search; only an emptied field acts here, switching back to home.
        if (s.length() == 0) {
            showHome();
        }
    }

    @Override
    public void onBackPressed() {
        // The first Back clears the search text, which through afterTextChanged returns to home.
        // Back with an empty field leaves the screen.
        if (searchBar.getEditText().getText().length() > 0) {
            searchBar.getEditText().setText("");
        } else {
            super.onBackPressed();
        }
    }

}
