package app.dialog;

import java.util.HashMap;

import types.TypeCapture;

public final class HashMapCache extends TypeCapture<HashMap<String, Object>> {
}
