// Small replacement, under the shrunk name, for part of a JSON library: writes an element,
// handing on to Gson's Streams.write.
package com.google.a.b;

import com.google.a.d.c;
import com.google.a.m;
import com.google.gson.Strictness;
import com.google.gson.internal.Streams;
import java.io.IOException;

public final class j {
    private j() {}

    /** Applies the writer's settings (fields e/f/g), then writes the element. */
    public static void a(m element, c writer) throws IOException {
        writer.setStrictness(writer.e ? Strictness.LENIENT : Strictness.LEGACY_STRICT);
        writer.setHtmlSafe(writer.f);
        writer.setSerializeNulls(writer.g);
        Streams.write(element.b, writer);
    }
}
