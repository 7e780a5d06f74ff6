/*
 * Subclass that pins TypeToken's type argument to HashMap<String, Object>, one JSON object.
 */
package com.quavarex.appstore.music.fragment;

import java.util.HashMap;

import reflect.TypeToken;

public final class HashMapThirdTypeToken extends TypeToken<HashMap<String, Object>> {

}
