package com.valrabex.Better.bean.personal;

/**
 * The codes do not follow the listed order: SELF is 2 and BOTH is 3.
 */
public interface UserFollowType
{
	public int	NOT	= 0;	//客户与用户之间, 未关注

	public int	ALREADY	= 1;	//客户已经关注用户

	public int	BOTH	= 3;	//双方互相关注

	public int	SELF	= 2;	//  自己;
}
