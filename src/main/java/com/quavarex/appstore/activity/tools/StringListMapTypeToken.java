package com.quavarex.appstore.activity.tools;

import java.util.ArrayList;
import java.util.HashMap;

public final class StringListMapTypeToken extends reflect.TypeToken<HashMap<String,ArrayList<String>>>{

}
