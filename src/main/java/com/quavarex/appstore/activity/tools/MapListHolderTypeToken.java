package com.quavarex.appstore.activity.tools;

import java.util.ArrayList;
import java.util.HashMap;

import json.ObjectMapTypeWrapper;

public final class MapListHolderTypeToken extends ObjectMapTypeWrapper<ArrayList<HashMap<String, Object>>> {
}
