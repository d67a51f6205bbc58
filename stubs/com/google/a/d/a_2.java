// Small replacement, under the shrunk name, for part of a JSON library: the JSON reader, a Gson
// JsonReader with its lenient setting as a field.
package com.google.a.d;

import com.google.gson.stream.JsonReader;
import java.io.Reader;

public final class a_2 extends JsonReader {
    public boolean a;  // lenient

    public a_2(Reader in) {
        super(in);
    }
}
