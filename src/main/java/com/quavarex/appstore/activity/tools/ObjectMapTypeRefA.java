package com.quavarex.appstore.activity.tools;

import java.util.HashMap;

public final class ObjectMapTypeRefA extends typewrapper.ObjectMapTypeWrapper<HashMap<String,Object>>{

}
