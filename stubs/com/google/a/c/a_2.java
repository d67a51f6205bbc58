// Small replacement, under the shrunk name, for part of a JSON library: the type token. An
// anonymous subclass captures its type argument in b_3.
package com.google.a.c;

import com.google.gson.reflect.TypeToken;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a_2<T> {
    public final Type b_3;

    protected a_2() {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        this.b_3 = TypeToken.get(type).getType();
    }

    private a_2(Type type) {
        this.b_3 = TypeToken.get(type).getType();
    }

    public static a_2<?> a(Type type) {
        return new a_2<Object>(type);
    }
}
