/*
 * The friend recommendation response: users to recommend, each carrying photos. The list stays
 * null unless it is set.
 */
package com.valrabex.bt.bean.community.invite;

import com.valrabex.bt.bean.community.ComUserPicer;

import java.util.List;

/**
 * 好友推荐
 */
public class InviteFriendRecResult {

	/** 推荐用户 */
	private List<ComUserPicer> rec_users;

	public List<ComUserPicer> getRec_users() {
		return rec_users;
	}

	public void setRec_users(List<ComUserPicer> rec_users) {
		this.rec_users = rec_users;
	}
}
