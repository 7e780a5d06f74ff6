package com.quavarex.appstore.fragment;

import callback.HttpCallback;

/** The answer of a game list's first page; its list's item clicks reach the fragment through it. */
public class GameFragment$2 extends HttpCallback {

    public final GameFragment this$0;

    public GameFragment$2(GameFragment fragment) {
        this.this$0 = fragment;
    }
}
