/*
 * Adapts a list of RecApp items; every row holder is a RecAppViewHolder that keeps this adapter
 * for item lookup and clicks.
 */
package com.valrabex.bt.adapter.setting;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.bean.setting.RecApp;

public class RecAppAdapter extends ExAdapter<RecApp> {


    @Override
    protected ExViewHolder createViewHolder(int viewType) {
        return new RecAppViewHolder(this);
    }

}
