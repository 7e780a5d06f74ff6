/*
 * Holds one static run method that takes a task and does nothing.
 */
package com.google.android.exoplayer2.source.rtsp;

public final class RtspTask {
    public static void run(RtspTask target) {
    }
}
