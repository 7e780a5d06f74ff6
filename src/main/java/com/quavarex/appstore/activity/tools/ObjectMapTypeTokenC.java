/*
 * Empty subclass fixing reflect.TypeToken to the type HashMap<String,Object>.
 */
package com.quavarex.appstore.activity.tools;

import java.util.HashMap;

public final class ObjectMapTypeTokenC extends reflect.TypeToken<HashMap<String,Object>>{

}
