package com.quavarex.appstore.activity.tools;

import callback.HttpCallback;

/** The playlist's answer (its body is in IptvActivity.getIptv): the screen its channels open from. */
public abstract class IptvPlaylistCallback extends HttpCallback {

    public final IptvActivity owner;

    public IptvPlaylistCallback(IptvActivity owner) {
        this.owner = owner;
    }
}
