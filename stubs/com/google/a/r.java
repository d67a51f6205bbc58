// Small replacement, under the shrunk name, for part of a JSON library: the JSON syntax error.
package com.google.a;

public final class r extends RuntimeException {
    public r(Throwable cause) {
        super(cause);
    }
}
