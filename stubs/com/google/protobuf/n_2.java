// Stand-in for a protobuf runtime class: its shared instance b, the target of kind-27 adapters.
package com.google.protobuf;

public final class n_2 {
    public static final n_2 b = new n_2();
}
