/*
 * Acts on the choice made in the profile options dialog by opening either the photo clip picker or
 * the edit-info screen; both results return to PersonalFra.onActivityResult.
 */
package com.valrabex.bt.activity.main.personal;

import android.view.View;

import com.valrabex.bt.activity.album.PhotoClipPickerActivity;
import com.valrabex.bt.activity.personal.PersonalEditInfoAct;
import com.valrabex.bt.dialog.ActionItemListener;
import com.valrabex.bt.dialog.OptionListDialog;

class PersonalMenuClickListener implements ActionItemListener {
    final PersonalFra fragment;
    final OptionListDialog dialog;

    PersonalMenuClickListener(PersonalFra fragment, OptionListDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int index, String id, View view) {
        switch (index) {
            case 0: //修改头像 跳转到相册拾取器
                fragment.trackEvent("click_EditPortrait");
                // 21 equals avatarRequestCode (0x15), which onActivityResult matches to read the
                // picked path.
                PhotoClipPickerActivity.start(fragment.getActivity(), 1.0F, 21);
                break;

            case 1:
                fragment.trackEvent("click_EditNickName");
                // 2 equals nicknameRequestCode, and the current nickname and sign seed the edit
                // screen.
                PersonalEditInfoAct.start(fragment.getActivity(), fragment.userInfo.getNickname(), fragment.userInfo.getUser_sign(), 2);
                break;
        }
        // The dialog is dismissed for every index, including cancel.
        dialog.dismiss();
    }
}
