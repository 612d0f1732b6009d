package com.valrabex.BanTang.bean;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * The signed-in user, as the login calls return it. AppSettings keeps it between starts; a blank
 * User stands for a guest.
 */
public class User implements Serializable
{
    /**
     * A fixed id lets copies kept by AppSettings load while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The fields start empty, not null, and the setters pass values through
     * StringUtils.nullToEmpty.
     */
    private String user_id = "";

    private String nickname = "";

    private String avatar = "";

    private String access_token = "";

    public User()
    {
    }

    public String getUser_id()
    {
        return user_id;
    }

    public void setUser_id(String user_id)
    {
        this.user_id = StringUtils.nullToEmpty(user_id);
    }

    public String getNickname()
    {
        return nickname;
    }

    public void setNickname(String nickname)
    {
        this.nickname = StringUtils.nullToEmpty(nickname);
    }

    public String getAvatar()
    {
        return avatar;
    }

    public void setAvatar(String avatar)
    {
        this.avatar = StringUtils.nullToEmpty(avatar);
    }

    public String getAccess_token()
    {
        return access_token;
    }

    public void setAccess_token(String access_token)
    {
        this.access_token = StringUtils.nullToEmpty(access_token);
    }

    /** Signed in when the server has given both an id and an access token. */
    public boolean isLogin()
    {
        // A guest's blank User returns false, as does a user with only one of the two.
        return !StringUtils.isEmpty(user_id) && !StringUtils.isEmpty(access_token);
    }
}
