package com.google.android.exoplayer2.source.rtsp;

public final class ufe99u644ufea9u62c_2 {
    public static void ﻝبـق(ufe99u644ufea9u62c_2 target) {
    }
}
