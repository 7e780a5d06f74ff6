package com.quavarex.appstore.music.fragment;

import java.util.ArrayList;
import java.util.HashMap;

// Captures the generic type ArrayList<HashMap<String, Object>> for runtime lookup.
public final class MusicMapListLoader extends MusicTypes.TypeReference<ArrayList<HashMap<String, Object>>> {
}
