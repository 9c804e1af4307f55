/*
 * Wraps one new nickname string in a public field set by the constructor.
 */
package com.norradex.college.model;

import android.support.annotation.Keep;

@Keep
public class NickNameChangedEvent {

    public String newNickName;

    public NickNameChangedEvent(String newNickName) {
        this.newNickName = newNickName;
    }

}
