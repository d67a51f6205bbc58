// Small replacement, under the shrunk name, for part of a JSON library: a type adapter that
// hands writing on to a Gson TypeAdapter.
package com.google.a;

import com.google.a.d.c;
import com.google.gson.Strictness;
import com.google.gson.TypeAdapter;
import java.io.IOException;

public class t {
    public final TypeAdapter<Object> a;

    public t(TypeAdapter<Object> adapter) {
        this.a = adapter;
    }

    /** Applies the writer's settings (fields e/f/g), then writes the value. */
    public void a(c writer, Object value) throws IOException {
        writer.setStrictness(writer.e ? Strictness.LENIENT : Strictness.LEGACY_STRICT);
        writer.setHtmlSafe(writer.f);
        writer.setSerializeNulls(writer.g);
        a.write(writer, value);
    }
}
