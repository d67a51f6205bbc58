// Small replacement, under the shrunk name, for part of a JSON library: makes a factory for one
// type and adapter, handing on to Gson's TypeAdapters.newFactory.
package com.google.a.b.a;

import com.google.a.c.a_2;
import com.google.a.t;
import com.google.a.u;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

public final class l {
    private l() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static u a(a_2<?> token, t adapter) {
        return new u(TypeAdapters.newFactory((TypeToken) TypeToken.get(token.b_3), (TypeAdapter) adapter.a));
    }
}
