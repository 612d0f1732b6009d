package com.valrabex.bt.activity.main.frame;

import com.valrabex.bt.activity.community.post.UserFollowPostListAct;

/**
 * Opens the followed posts list after a publish, unless the activity is finishing.
 */
class FollowPostsRunnable implements Runnable{
	final MainAct activity;
	
	FollowPostsRunnable(MainAct act){
		activity = act;
	}
	
	@Override
	public void run()
	{
		if (!activity.isFinishing()){
			UserFollowPostListAct.start(activity);
		}
	}
}
