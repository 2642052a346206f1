// Stand-in for the ad SDK, which is not served here: only the members the app calls.
package b.c.b.a.e.a;

/**
 * An ad request, built from fk2.
 */
public final class ck2 {
    public final fk2 builder;

    public ck2(fk2 builder) {
        this.builder = builder;
    }
}
