// Small replacement, under the shrunk name, for part of a JSON library: the date adapter,
// taken from a Gson built with the given date format.
package com.google.a;

import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import java.util.Date;

public final class a_2 extends t {
    @SuppressWarnings("unchecked")
    public a_2(String pattern) {
        super((TypeAdapter<Object>) (TypeAdapter<?>)
                new GsonBuilder().setDateFormat(pattern).create().getAdapter(Date.class));
    }

    @SuppressWarnings("unchecked")
    public a_2(int dateStyle, int timeStyle) {
        super((TypeAdapter<Object>) (TypeAdapter<?>)
                new GsonBuilder().setDateFormat(dateStyle, timeStyle).create().getAdapter(Date.class));
    }
}
