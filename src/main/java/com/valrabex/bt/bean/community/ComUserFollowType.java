package com.valrabex.bt.bean.community;

/**
 * Marks the beans that carry a user's follow state (attention_type).
 */
public interface ComUserFollowType {
}
