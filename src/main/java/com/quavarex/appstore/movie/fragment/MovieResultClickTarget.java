package com.quavarex.appstore.movie.fragment;

/** The search page a result list belongs to: {@code ActionRouter} case 4 opens a result's details from it. */
public final class MovieResultClickTarget {

    public final MovieSearchFragment fragment;

    public MovieResultClickTarget(MovieSearchFragment fragment) {
        this.fragment = fragment;
    }
}
