package com.quavarex.appstore.activity.tools;

import java.util.HashMap;

public final class StringMapTypeToken2 extends typetoken.GenericTypeRef<HashMap<String,String>>{

}
