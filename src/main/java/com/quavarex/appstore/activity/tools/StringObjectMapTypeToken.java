package com.quavarex.appstore.activity.tools;

import java.util.HashMap;

import wrapper.ObjectMapTypeWrapper;

public final class StringObjectMapTypeToken extends ObjectMapTypeWrapper<HashMap<String, Object>> {}
