package com.quavarex.appstore.movie.fragment;

/** The search page a result list belongs to: {@code ActionRouter} case 4 opens a result's details from it. */
public final class MovieSearchFragment$2 {

    public final MovieSearchFragment owner;

    public MovieSearchFragment$2(MovieSearchFragment owner) {
        this.owner = owner;
    }
}
