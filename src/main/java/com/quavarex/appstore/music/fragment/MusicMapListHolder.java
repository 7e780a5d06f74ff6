package com.quavarex.appstore.music.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeToken;

// Captures the generic type ArrayList<HashMap<String, Object>> for runtime lookup.
public final class MusicMapListHolder extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
