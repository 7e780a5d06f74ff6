/*
 * An empty subclass that records HashMap<String,Object> as its generic type argument.
 */
package com.quavarex.appstore.activity.tools;

import java.util.HashMap;

public final class MapTypeToken extends reflect.TypeToken<HashMap<String,Object>>{

}
