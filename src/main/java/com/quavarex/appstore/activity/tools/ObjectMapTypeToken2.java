package com.quavarex.appstore.activity.tools;

import java.util.HashMap;

public final class ObjectMapTypeToken2 extends typetoken.GenericTypeRef<HashMap<String,Object>>{
}
