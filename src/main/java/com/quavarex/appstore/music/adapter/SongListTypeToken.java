/*
 * Type token for parsing a song array JSON into an ArrayList of string-keyed HashMaps.
 */
package com.quavarex.appstore.music.adapter;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeToken;

public final class SongListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {

}
