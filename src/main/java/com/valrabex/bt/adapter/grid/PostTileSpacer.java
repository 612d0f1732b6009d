package com.valrabex.bt.adapter.grid;

/**
 * Empty class with no members.
 */
class PostTileSpacer {
}
