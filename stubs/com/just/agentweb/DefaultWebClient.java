package com.just.agentweb;

/** Stand-in for AgentWeb's {@code com.just.agentweb.DefaultWebClient}: its choices for links to other apps. */
public class DefaultWebClient {

    /** What a link to another app (not http/https) does: open it at once, ask (here: as DISALLOW), or stay. */
    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }
}
