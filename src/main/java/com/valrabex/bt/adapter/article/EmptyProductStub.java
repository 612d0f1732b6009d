/*
 * An empty package-private class with no members.
 */
package com.valrabex.bt.adapter.article;

class EmptyProductStub {
}
