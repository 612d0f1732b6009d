/*
 * Empty package-private class; it declares no fields or methods.
 */
package com.valrabex.bt.adapter.community;

class CommunityPlaceholder {}
