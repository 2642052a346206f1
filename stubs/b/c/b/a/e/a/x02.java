// Stand-in for the ad SDK, which is not served here: only the members the app calls.
package b.c.b.a.e.a;

/**
 * A value that AppHelpers.putChecked stores in a map.
 */
public class x02 {
}
