/*
 * Shared base for list adapters that mixes in Dimens and gives subclasses a title field.
 */
package com.valrabex.bt.adapter.discovery;

import com.rentalor.adapter.ExAdapter;
import com.valrabex.bt.config.Dimens;

/**
 * 描述: 基础列表Adapter.
 *
 */
public abstract class BaseListAdapter<T> extends ExAdapter<T> implements Dimens {

    protected String title = "";

}
