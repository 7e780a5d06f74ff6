package com.quavarex.appstore.activity.tools;

import java.util.HashMap;

import json.ObjectMapTypeWrapper;

public final class HashMapHolderTypeToken extends ObjectMapTypeWrapper<HashMap<String, Object>> {
}
