/*
 * Empty package-private interface with no members; implementing it adds no behaviour.
 */
package com.valrabex.bt.view;

interface PagerCallbackMarker
{
}
