// Small replacement, under the shrunk name, for part of a JSON library: the JSON I/O error.
package com.google.a;

public final class l extends RuntimeException {
    public l(String message) {
        super(message);
    }

    public l(Throwable cause) {
        super(cause);
    }
}
