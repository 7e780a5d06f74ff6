/*
 * Another empty subclass capturing HashMap<String,Object> as its generic type.
 */
package com.quavarex.appstore.activity.tools;

import java.util.HashMap;

public final class ObjectMapTypeRefB extends reflect.TypeToken<HashMap<String,Object>>{
}
