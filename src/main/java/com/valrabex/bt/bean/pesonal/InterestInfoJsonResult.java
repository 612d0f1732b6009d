/*
 * Holds a user's id, hobby, birth value and gender code, and turns the gender code into a yes/no
 * answer through isGenderMan.
 */
package com.valrabex.bt.bean.pesonal;

import com.rentalor.util.StringUtils;
import com.valrabex.Better.bean.common.Gender;

public class InterestInfoJsonResult implements Gender {

	private String user_id = "";// 用户id
	private String hobby = "";
	private long birth;// 生日
	private String gender = "0";

	public long getBirth() {
		return birth;
	}

	public String getGender() {
		return gender;
	}

	public String getHobby() {
		return hobby;
	}

	public String getUser_id() {
		return user_id;
	}

	public boolean isGenderMan() {
		// Only the exact string "1" counts; the default "0", an empty string or any other code
		// gives false.
		return "1".equals(gender);
	}

	public void setBirth(long birth) {
		this.birth = birth;
	}

	public void setGender(String gender) {
		this.gender = StringUtils.nullToEmpty(gender);
	}

	public void setHobby(String hobby) {
		this.hobby = StringUtils.nullToEmpty(hobby);
	}

	public void setUser_id(String user_id) {
		this.user_id = StringUtils.nullToEmpty(user_id);
	}

}
