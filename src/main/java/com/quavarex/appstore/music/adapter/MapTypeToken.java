/*
 * Type token that lets JSON parsing yield a string-keyed HashMap of objects.
 */
package com.quavarex.appstore.music.adapter;

import java.util.HashMap;

import reflect.TypeToken;

public final class MapTypeToken extends TypeToken<HashMap<String, Object>> {

}
