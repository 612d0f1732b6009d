/*
 * Groups invite friends under one type value and serves them to list code through the ListData
 * methods get and size. The type starts at 0, which is neither TYPE_INVITE_NOT nor
 * TYPE_INVITE_ALREADY, until setType is called.
 */
package com.valrabex.bt.bean.community.invite;

import com.rentalor.adapter.ListData;
import com.rentalor.util.CollectionUtil;
import com.valrabex.bt.bean.community.ComUserFollowType;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendPkg implements ListData<InviteFriend>, ComUserFollowType {

	public static final int TYPE_INVITE_NOT = 1;
	public static final int TYPE_INVITE_ALREADY = 2;
	private int type;
	private List<InviteFriend> friends = new ArrayList<InviteFriend>();

	public void addAll(List<InviteFriend> friends) {
		// Input that CollectionUtil.isEmpty reports as empty is skipped, so no element is added.
		if (!CollectionUtil.isEmpty(friends)) {
			this.friends.addAll(friends);
		}
	}

	public void addFriend(InviteFriend friend) {
		// No null check is made here, so a null friend is stored as it is.
		this.friends.add(friend);
	}

	public void clearPkg() {
		this.friends.clear();
	}

	@Override
	public InviteFriend get(int position) {
		return friends.get(position);
	}
	
	public InviteFriend getFriend(int position) {
		return friends.get(position);
	}

	public int getType() {
		return type;
	}

	/**
	 * Gives the same count as size(); get and getFriend likewise return the same element.
	 */
	public int pkgSize() {
		return friends.size();
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public int size() {
		return friends.size();
	}

}
