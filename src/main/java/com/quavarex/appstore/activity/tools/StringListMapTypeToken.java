package com.quavarex.appstore.activity.tools;

import java.util.ArrayList;
import java.util.HashMap;

public final class StringListMapTypeToken extends typetoken.GenericTypeRef<HashMap<String,ArrayList<String>>>{

}
