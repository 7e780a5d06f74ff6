package com.quavarex.appstore.activity.tools;

import java.util.HashMap;

public final class ObjectMapTypeTokenB extends typetoken.GenericTypeRef<HashMap<String,Object>>{

}
