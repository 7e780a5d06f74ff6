/*
 * An empty type holder whose generic superclass carries HashMap<String,Object>.
 */
package com.quavarex.appstore.activity.tools;

import java.util.HashMap;

public final class ObjectMapTypeToken2 extends reflect.TypeToken<HashMap<String,Object>>{
}
