// Small replacement, under the shrunk name, for part of a JSON library: the builder's settings,
// held as public fields and handed on to Gson by f.
package com.google.a;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.InstanceCreator;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.internal.Excluder;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class g {
    public Excluder a = Excluder.DEFAULT;                                  // excluder
    public LongSerializationPolicy b = LongSerializationPolicy.DEFAULT;    // long policy
    public FieldNamingStrategy c = FieldNamingPolicy.IDENTITY;             // field naming
    public Map<Type, InstanceCreator<?>> d_3 = new HashMap<>();            // instance creators
    public List<u> e = new ArrayList<>();                                  // factories
    public List<u> f = new ArrayList<>();                                  // hierarchy factories
    public boolean g;                                                      // serialize nulls
    public String h;                                                       // date pattern
    public int i = DateFormat.DEFAULT;                                     // date style
    public int j = DateFormat.DEFAULT;                                     // time style
    public boolean k;                                                      // complex map keys
    public boolean l;                                                      // special float values
    public boolean m = true;                                               // HTML-safe
    public boolean n;                                                      // pretty printing
    public boolean o;                                                      // non-executable prefix
    public boolean p;                                                      // lenient
}
