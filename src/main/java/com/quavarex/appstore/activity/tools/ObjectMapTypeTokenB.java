/*
 * Subclassing reflect.TypeToken keeps the HashMap<String,Object> type argument available at
 * runtime.
 */
package com.quavarex.appstore.activity.tools;

import java.util.HashMap;

public final class ObjectMapTypeTokenB extends reflect.TypeToken<HashMap<String,Object>>{

}
