/*
 * Declares a single no-argument callback, onAppClosing, for implementers to answer.
 */
package com.obvitec.bukankhodro.interfaces;

public interface ActivityTalkToFragmentInterface {
    void onAppClosing();
}
