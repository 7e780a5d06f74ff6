package com.quavarex.appstore.activity.tools;

import java.util.ArrayList;

public final class StringListTypeToken extends typetoken.GenericTypeRef<ArrayList<String>> {

}
