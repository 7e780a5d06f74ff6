package com.quavarex.appstore.activity;

import java.util.ArrayList;
import java.util.HashMap;

import typetokens.TypeToken;

public final class HashMapListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
