/*
 * Generic ExAdapter base for lists of GroupInfo items; it declares no members of its own.
 */
package com.valrabex.bt.adapter.community.group;

import com.rentalor.adapter.ExAdapter;
import com.valrabex.bt.bean.community.group.GroupInfo;

public abstract class GroupAdapterBase<T extends GroupInfo> extends ExAdapter<T> {

}
