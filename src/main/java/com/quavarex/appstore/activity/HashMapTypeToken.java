/*
 * Fixes HashMap<String, Object> as the type argument of a TypeToken subclass, so reflection can
 * read the map type from its superclass.
 */
package com.quavarex.appstore.activity;

import java.util.HashMap;

import reflect.TypeToken;

public final class HashMapTypeToken extends TypeToken<HashMap<String, Object>> { // 定义一个名为HashMapTypeToken的类，继承自TypeToken<HashMap<String, Object>>
    // 这个类的目的是用于获取HashMap<String, Object>的类型信息，以便在处理数据时进行类型转换和反序列化等操作。
}
