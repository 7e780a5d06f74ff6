package com.quavarex.appstore.fragment;

/** The game list as the item clicks of its first page reach it. */
public final class GameFragment$2 {

    public final GameFragment this$0;

    public GameFragment$2(GameFragment fragment) {
        this.this$0 = fragment;
    }
}
