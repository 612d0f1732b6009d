package com.valrabex.bt.activity.main.community;

/**
 * Lets a host veto a tab switch in the community header.
 */
public interface TabSwitchListener {
	/**
	 * @return true - 拦截该事件，不执行默认的tab切换
	 * 		 false - 不拦截，执行tab切换默认事件
	 * @param data  true - 切换到帖子tab
	 * 				false - 切换到另一个tab
	 */
	boolean onTabSwitch(boolean data);
}
