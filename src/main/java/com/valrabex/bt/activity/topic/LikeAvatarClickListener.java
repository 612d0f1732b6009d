/*
 * Opens the personal page of one liker whose avatar was tapped. It uses the holder's activity and
 * the Author fixed at construction, so each avatar view needs its own listener instance.
 */
package com.valrabex.bt.activity.topic;

import android.view.View;

import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.bean.community.Author;

/**
 * 想要用户头像点击，进入个人主页.
 */
class LikeAvatarClickListener implements View.OnClickListener{

    final TopicNewsPicHolder holder;
    final Author author;

    LikeAvatarClickListener(TopicNewsPicHolder holder, Author author) {
        this.holder = holder;
        this.author = author;
    }

    @Override
    public void onClick(View v) {
        PersonalAct.start(holder.getActivity(), author.getUser_id());
    }
}
