package com.quavarex.appstore.activity.tools;

import java.util.HashMap;

public final class MapTypeToken extends typetoken.GenericTypeRef<HashMap<String,Object>>{

}
