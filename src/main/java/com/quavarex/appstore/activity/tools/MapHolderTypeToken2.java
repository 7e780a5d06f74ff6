package com.quavarex.appstore.activity.tools;

import java.util.HashMap;

import json.ObjectMapTypeWrapper;

public final class MapHolderTypeToken2 extends ObjectMapTypeWrapper<HashMap<String, Object>> {
}
