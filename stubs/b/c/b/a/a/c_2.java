// Stand-in for the ad SDK, which is not served here: only the members the app calls.
package b.c.b.a.a;

/**
 * Hears what happens to an ad: c failed, f loaded, l clicked, d shown (an impression).
 */
public interface c_2 {
    void c(l error);

    void f();

    void l();

    void d();
}
