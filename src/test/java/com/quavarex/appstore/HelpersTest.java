/*
 * Checks two shared helpers. HTTP callbacks, on success and on failure alike, must run on the main
 * thread. JsonUtils must map JSON numbers to whole or decimal Java types and read into the types
 * that type tokens capture.
 */
package com.quavarex.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.quavarex.appstore.activity.HashMapListTypeToken;
import com.quavarex.appstore.activity.HashMapTypeToken;
import com.quavarex.appstore.application.Application;

import org.junit.Test;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;

import callback.HttpCallback;
import json.JsonException;
import json.JsonUtils;
import request.PayRequest;

/** The rules of the shared helpers that every job rests on. */
public class HelpersTest extends AppTest {

    @Test
    public void answersAndFailuresComeBackOnTheMainThread() {
        // Index 0 records the success callback's thread and index 1 the error callback's thread.
        Thread[] threads = new Thread[2];
        Object[] answer = new Object[1];
        PayRequest ok = new PayRequest();
        ok.url = Application.server + "/config";
        ok.newCall().enqueue(new HttpCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                threads[0] = Thread.currentThread();
                answer[0] = data;
            }
        });
        PayRequest bad = new PayRequest();
        // An empty URL is expected to end in onError instead of a response.
        bad.url = "";
        bad.send().enqueue(new HttpCallback() {
            @Override
            public void onError(Exception e) {
                threads[1] = Thread.currentThread();
            }
        });
        // Callbacks posted to the main looper run only while it is idled, so both slots are
        // awaited before their threads are compared.
        idleUntil(() -> threads[0] != null && threads[1] != null);
        assertSame(Looper.getMainLooper().getThread(), threads[0]);
        assertSame(Looper.getMainLooper().getThread(), threads[1]);
        // The success data arrives as the response body String.
        assertTrue(((String) answer[0]).contains("appSort"));
    }

    @Test
    public void jsonKeepsWholeNumbersWholeAndTokensCaptureTheirType() {
        JsonUtils json = new JsonUtils();
        HashMap<String, Object> map = json.fromJson("{\"id\":12,\"big\":12345678901,\"rate\":1.5,\"vip\":true}",
                new HashMapTypeToken().type);
        // Compared through String.valueOf, so any whole type passes, but a decimal 12.0 would
        // fail.
        assertEquals("12", String.valueOf(map.get("id")));
        // A number beyond int range must come back as a Long, not a Double.
        assertEquals(12345678901L, map.get("big"));
        assertEquals(1.5, map.get("rate"));
        assertEquals(Boolean.TRUE, map.get("vip"));
        ParameterizedType list = (ParameterizedType) new HashMapListTypeToken().type;
        assertEquals(ArrayList.class, list.getRawType());
        ArrayList<HashMap<String, Object>> rows = json.fromJson("[{\"n\":1}]", list);
        // The expected value boxes to Integer, so a small whole number in a list row must come
        // back as Integer 1.
        assertEquals(1, rows.get(0).get("n"));
        // Malformed text must throw JsonException. Reaching the AssertionError fails the test.
        try {
            json.fromJson("{not json", list);
            throw new AssertionError("no JsonException");
        } catch (JsonException expected) {
            // malformed text is an unchecked JsonException
        }
    }
}
