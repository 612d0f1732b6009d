/*
 * Declares a package-private class that has no fields or methods.
 */
package com.valrabex.bt.adapter.topic.detail;

class TopicDetailEmptyHolder
{
}
