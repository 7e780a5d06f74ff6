package com.quavarex.appstore.activity.tools;

import java.util.ArrayList;

public final class StringListTypeToken extends reflect.TypeToken<ArrayList<String>> {

}
