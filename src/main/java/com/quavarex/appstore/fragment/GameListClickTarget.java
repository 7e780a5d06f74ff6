package com.quavarex.appstore.fragment;

/** The game list as the item clicks of its first page reach it. */
public final class GameListClickTarget {

    public final GameFragment fragment;

    public GameListClickTarget(GameFragment fragment) {
        this.fragment = fragment;
    }
}
