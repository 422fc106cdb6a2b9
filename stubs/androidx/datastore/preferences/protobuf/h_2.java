// Stand-in for a datastore protobuf helper: joins three strings.
package androidx.datastore.preferences.protobuf;

public final class h_2 {
    public static String s(String a, String b, String c) {
        return a + b + c;
    }
}
