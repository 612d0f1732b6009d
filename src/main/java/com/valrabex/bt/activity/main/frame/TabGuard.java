/*
 * Declares two boolean checks, one for messages and one for the personal area.
 */
package com.valrabex.bt.activity.main.frame;

public interface TabGuard
{
    boolean isMessageBlocked();
    
    boolean isPersonalBlocked();
}
