/*
 * Subclass that pins TypeToken's type argument to HashMap<String, String>.
 */
package com.quavarex.appstore.activity.tools;

import java.util.HashMap;

import reflect.TypeToken;

public final class StringMapTypeToken extends TypeToken<HashMap<String,String>> {
}
