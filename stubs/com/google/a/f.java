// Small replacement, under the shrunk name, for part of a JSON library: the engine, which builds
// a real Gson from the settings and hands all parsing and writing on to it.
package com.google.a;

import com.google.a.c.a_2;
import com.google.a.d.c;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.Strictness;
import com.google.gson.internal.Excluder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public final class f {
    public final boolean a;    // serialize nulls
    public final boolean b_3;  // HTML-safe
    public final boolean c_3;  // lenient
    private final boolean nonExecutable;
    private final boolean pretty;
    private final Gson gson;

    public f(Excluder excluder, FieldNamingStrategy fieldNaming,
            Map<Type, InstanceCreator<?>> instanceCreators, boolean serializeNulls,
            boolean complexMapKeys, boolean nonExecutable, boolean htmlSafe, boolean pretty,
            boolean lenient, boolean specialFloats, LongSerializationPolicy longPolicy,
            List<u> factories) {
        this.a = serializeNulls;
        this.b_3 = htmlSafe;
        this.c_3 = lenient;
        this.nonExecutable = nonExecutable;
        this.pretty = pretty;
        GsonBuilder builder = new GsonBuilder()
                .setFieldNamingStrategy(fieldNaming)
                .setLongSerializationPolicy(longPolicy);
        // Only the excluder's whole-class rules act here, through its factory. Gson's own
        // reflective adapter keeps the default excluder, so field rules such as modifiers or
        // @Expose are not applied to fields. Real Gson hands its excluder to the reflective
        // adapter, which applies those rules.
        if (excluder != Excluder.DEFAULT) builder.registerTypeAdapterFactory(excluder);
        for (Map.Entry<Type, InstanceCreator<?>> e : instanceCreators.entrySet()) {
            builder.registerTypeAdapter(e.getKey(), e.getValue());
        }
        if (serializeNulls) builder.serializeNulls();
        if (complexMapKeys) builder.enableComplexMapKeySerialization();
        if (nonExecutable) builder.generateNonExecutableJson();
        if (!htmlSafe) builder.disableHtmlEscaping();
        if (pretty) builder.setPrettyPrinting();
        if (lenient) builder.setStrictness(Strictness.LENIENT);
        if (specialFloats) builder.serializeSpecialFloatingPointValues();
        // GsonBuilder.create() reverses its factories, so register from last to first.
        for (int i = factories.size() - 1; i >= 0; i--) {
            builder.registerTypeAdapterFactory(factories.get(i).a);
        }
        this.gson = builder.create();
    }

    /** A writer set up as Gson.newJsonWriter does. */
    public c a(Writer writer) throws IOException {
        if (nonExecutable) writer.write(")]}'\n");
        c w = new c(writer);
        if (pretty) w.setIndent("  ");
        w.e = c_3;
        w.f = b_3;
        w.g = a;
        w.setStrictness(c_3 ? Strictness.LENIENT : Strictness.LEGACY_STRICT);
        w.setHtmlSafe(b_3);
        w.setSerializeNulls(a);
        return w;
    }

    @SuppressWarnings("unchecked")
    public t a(a_2<?> token) {
        return new t((com.google.gson.TypeAdapter<Object>) gson.getAdapter(TypeToken.get(token.b_3)));
    }

    public Object a(com.google.a.d.a_2 reader, Type type) {
        reader.setStrictness(reader.a ? Strictness.LENIENT : Strictness.LEGACY_STRICT);
        try {
            return gson.fromJson(reader, TypeToken.get(type));
        } catch (JsonSyntaxException e) {
            throw new r(e);
        } catch (JsonIOException e) {
            throw new l(e);
        }
    }

    /** Fails where the document was not read to its end (as Gson's full-consumption check). */
    public static void a(Object value, com.google.a.d.a_2 reader) {
        try {
            if (value != null && reader.peek() != JsonToken.END_DOCUMENT) {
                throw new l("JSON document was not fully consumed.");
            }
        } catch (MalformedJsonException e) {
            throw new r(e);
        } catch (IOException e) {
            throw new l(e);
        }
    }
}
