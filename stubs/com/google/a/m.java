// Small replacement, under the shrunk name, for part of a JSON library: the JSON null element,
// carrying Gson's JsonNull.
package com.google.a;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

public final class m {
    public static final m a = new m(JsonNull.INSTANCE);

    public final JsonElement b;

    private m(JsonElement element) {
        this.b = element;
    }
}
