/*
 * Type token capturing HashMap<String, Object> for reflection-based generic type lookups.
 */
package app.dialog;

import java.util.HashMap;

import reflect.TypeToken;

public final class HashMapCache extends TypeToken<HashMap<String, Object>> {
}
