package com.valrabex.bt.f.predicate;

/**
 * 返回值为布尔类型的接口
 *
 */
public interface Predicate {

	/**
	 * 返回值为布尔类型的用来过滤view的接口
	 * 
	 * @param value 传入的需要判断的参数
	 * @return 返回boolean类型的结果值
	 */
	public boolean test(int value);
}
