// Stand-in for the ad SDK, which is not served here: only the members the app calls.
package b.c.b.a.a;

/**
 * Why an ad failed: a is the message, b the domain, c the error that caused it (or null).
 */
public final class l {
    public final String a;
    public final String b;
    public final l c;

    public l(String a, String b, l c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
