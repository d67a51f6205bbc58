// Small replacement, under the shrunk name, for part of a JSON library: a type adapter factory,
// wrapping a Gson TypeAdapterFactory.
package com.google.a;

import com.google.gson.TypeAdapterFactory;

public final class u {
    public final TypeAdapterFactory a;

    public u(TypeAdapterFactory factory) {
        this.a = factory;
    }
}
