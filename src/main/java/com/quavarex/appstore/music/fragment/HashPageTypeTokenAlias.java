/*
 * Captures HashMap<String, Object> in a subclass so the generic type survives erasure.
 */
package com.quavarex.appstore.music.fragment;

import java.util.HashMap;

import reflect.TypeToken;

public final class HashPageTypeTokenAlias extends TypeToken<HashMap<String, Object>> {

}
