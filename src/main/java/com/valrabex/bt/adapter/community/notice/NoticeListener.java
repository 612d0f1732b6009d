/*
 * Callbacks from notice rows for user, follow-link and row clicks, each given the row position.
 */
package com.valrabex.bt.adapter.community.notice;

import com.valrabex.BanTang.bean.User;

public interface NoticeListener {

    void onUserClick(int position, User user);

    void onFollowClick(int position);

    void onItemClick(int position);

}
