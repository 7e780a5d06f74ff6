package com.quavarex.appstore.activity.tools;

import java.util.HashMap;

public final class StringMapTypeToken2 extends reflect.TypeToken<HashMap<String,String>>{

}
