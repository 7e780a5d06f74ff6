package com.quavarex.appstore.activity.tools;

import callback.HttpCallback;

/** The playlist's answer (its body is in IptvActivity.getIptv): the screen its channels open from. */
public abstract class IptvActivity$1 extends HttpCallback {

    public final IptvActivity owner;

    public IptvActivity$1(IptvActivity owner) {
        this.owner = owner;
    }
}
