/*
 * Subclassing TypeToken keeps HashMap<String, Object> recoverable at runtime through the generic
 * superclass.
 */
package com.quavarex.appstore.fragment;

import java.util.HashMap;

import reflect.TypeToken;

public final class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {}
