/*
 * Holds one friend to invite: the profile fields inherited from Author, plus a phone number and a
 * social-network user id. The phone is set either from an encrypted value through setPhone, which
 * decrypts it, or from a plain value through setPhoneNoDes.
 */
package com.valrabex.bt.bean.community.invite;

import com.rentalor.util.DebugLog;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.helper.DesCipher;

/**
 * 需要邀请的朋友
 * 
 */
public class InviteFriend extends Author {
	private static final long serialVersionUID = 1L;
	private String phone = "";
	private String sns_user_id = "";
	
	public InviteFriend() {
	}
	
	public InviteFriend(InviteFriend inviteFriend) {
		// Uses setPhoneNoDes because the source already holds the decrypted phone, and setPhone
		// would try to decrypt it a second time.
		this.setUser_id(inviteFriend.getUser_id());
		this.setUsername(inviteFriend.getUsername());
		this.setNickname(inviteFriend.getNickname());
		this.setAvatar(inviteFriend.getAvatar());
		this.setIs_official(inviteFriend.getIs_official());
		this.setAttention_type(inviteFriend.getAttention_type());
		this.setSns_user_id(inviteFriend.getSns_user_id());
		this.setPhoneNoDes(inviteFriend.getPhone());
	}
	
	public String getPhone() {
		return phone;
	}
	public String getSns_user_id() {
		return sns_user_id;
	}
	/** 会解密 */
	public void setPhone(String phone) {
		// If decryption throws, phone keeps its previous value, and the stack trace is printed
		// only while DebugLog is enabled.
		try {
			this.phone = DesCipher.decryptDes(StringUtils.nullToEmpty(phone), "YOUR_DES_KEY");
		} catch (Exception e) {
			if (DebugLog.isEnabled()) {
				e.printStackTrace();
			}
		}
	}
	/** 不解密 */
	public void setPhoneNoDes(String phone) {
		this.phone = StringUtils.nullToEmpty(phone);
	}
	public void setSns_user_id(String sns_user_id) {
		this.sns_user_id = StringUtils.nullToEmpty(sns_user_id);
	}
	
	
}
