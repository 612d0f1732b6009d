/*
 * Uses WishDetailBaseFra unchanged; WishDetailAct attaches this class.
 */
package com.valrabex.Better.act.wish;

public class WishDetailFra extends WishDetailBaseFra
{

}
