/*
 * Keeps HashMap<String, Object> readable at runtime via this subclass's generic superclass, like
 * its siblings.
 */
package com.quavarex.appstore.fragment;

import java.util.HashMap;

import reflect.TypeToken;

public final class HashMapTypeTokenC extends TypeToken<HashMap<String, Object>> {}
