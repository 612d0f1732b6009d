package com.valrabex.bt.user.community;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rentalor.http.task.HttpTaskRunner;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.legacy.FriendshipsAPI;
import com.valrabex.bt.bean.community.invite.InviteFriend;
import com.valrabex.bt.bean.community.invite.InviteFriendPkg;
import com.valrabex.bt.helper.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the Weibo friends of the signed-in Weibo user (the users he follows) through the Weibo
 * open API, as one group of friends to invite; a failed call gives no list.
 */
public class SinaLoader extends AsyncListLoader {

    /** Friends asked for at once. */
    private static final int PAGE_SIZE = 200;

    private final Context context;
    private String token;
    private String uid;

    public SinaLoader(Context context) {
        this.context = context;
    }

    public void start(String token, String uid) {
        this.token = token;
        this.uid = uid;
        start2();
    }

    @Override
    protected List<InviteFriendPkg> loadData(HttpTaskRunner runner) {
        final InviteFriendPkg pkg = new InviteFriendPkg();
        pkg.setType(InviteFriendPkg.TYPE_INVITE_NOT);
        final List<InviteFriendPkg> pkgs = new ArrayList<InviteFriendPkg>();
        FriendshipsAPI api = new FriendshipsAPI(context, AppConfig.weiboAppId, new Oauth2AccessToken(token, uid));
        api.friends(Long.parseLong(uid), PAGE_SIZE, 0, true, new RequestListener() {
            @Override
            public void onComplete(String response) {
                JSONArray users = JSON.parseObject(response).getJSONArray("users");
                for (int i = 0; i < users.size(); i++) {
                    JSONObject user = users.getJSONObject(i);
                    InviteFriend friend = new InviteFriend();
                    friend.setSns_user_id(user.getString("id"));
                    friend.setNickname(user.getString("screen_name"));
                    friend.setAvatar(user.getString("profile_image_url"));
                    pkg.addFriend(friend);
                }
                if (pkg.pkgSize() > 0) {
                    pkgs.add(pkg);
                }
            }

            @Override
            public void onWeiboException(WeiboException e) {
                throw e;
            }
        });
        return pkgs;
    }
}
