// Small replacement, under the shrunk name, for part of a JSON library: the JSON writer, a Gson
// JsonWriter with its settings as fields.
package com.google.a.d;

import com.google.gson.stream.JsonWriter;
import java.io.Writer;

public final class c extends JsonWriter {
    public boolean e;  // lenient
    public boolean f;  // HTML-safe
    public boolean g;  // serialize nulls

    public c(Writer out) {
        super(out);
    }
}
