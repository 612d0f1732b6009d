package com.rentalor.adapter;

/**
 * A group of items, as an expandable list shows it under one header.
 */
public interface ListData<T> {

    /**
     * position runs from 0 to size() - 1; ExExpandableAdapter checks the range before calling.
     */
    T get(int position);

    int size();
}
