/*
 * Type token that carries HashMap<String, Object> so JSON can be parsed into it.
 */
package com.quavarex.appstore.activity;

import java.util.HashMap;

import reflect.TypeToken;

public final class MapTypeToken10
        extends TypeToken<HashMap<String, Object>> {
}
