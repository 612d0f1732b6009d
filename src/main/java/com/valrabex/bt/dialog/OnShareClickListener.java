/*
 * Hook for share channels: returning true from onShareClick makes ShareDialog2 skip its own share
 * for that channel type.
 */
package com.valrabex.bt.dialog;

public interface OnShareClickListener {

	boolean onShareClick(String channelType);
}
