// Stand-in for the ad SDK, which is not served here: only the members the app calls.
package b.c.b.a.e.a;

/**
 * Builds an ad request; the app sets nothing on it.
 */
public final class fk2 {
}
