/*
 * Shows the phone-contact friend list, with a search bar in the title that filters it. onCreate
 * adds InviteFriendsRelationPhoneContactFra, and initContentView keeps a reference to it and hooks
 * the search field. Every text change then passes the whole text to the fragment's setFilter.
 */
package com.valrabex.bt.activity.community.invite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import com.rentalor.animation.SoftInputHelper;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.popup.SearchInputView;

/**
 * 通讯录导入好友.<br>
 *
 */
public class InviteFriendsRelationPhoneContactAct extends BtFragmentActivity implements TextWatcher {

    SoftInputHelper keyboardHelper;

    SearchInputView searchBar;

    private InviteFriendsRelationPhoneContactFra contactsFragment;


    /**
     * Starts the screen without extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, InviteFriendsRelationPhoneContactAct.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added in onCreate so that initContentView can fetch it through
        // getCurrentFragment.
        addFragment(InviteFriendsRelationPhoneContactFra.class.getName());
    }

    @Override
    protected void initData() {
        keyboardHelper = new SoftInputHelper(this);
    }

    @Override
    protected void initTitleView() {
        setRightClickListener(new InviteFriendsPhoneClickListener(this));

        searchBar = new SearchInputView(this);
        addTitleMiddleView(searchBar.getContentView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initContentView() {
        // Depends on the fragment added in onCreate being the current one; the cast fails for any
        // other fragment.
        contactsFragment = (InviteFriendsRelationPhoneContactFra) getCurrentFragment();
        searchBar.getEditText().addTextChangedListener(this);
        searchBar.getEditText().setHint("搜索通讯录好友");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit with the full text, including empty text, which setFilter treats as
        // showing all contacts.
        contactsFragment.setFilter(s.toString());
    }

}
