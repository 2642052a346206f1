/*
 * Small helpers for building strings, checking arguments and reading an IObjectWrapper from a
 * Parcel.
 */
package app.util;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import b.c.b.a.e.a.x02;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.LinkedHashMap;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;

public class AppHelpers {
    public static int lengthWithOffset(String str, int i) {
        // String.valueOf turns null into "null", so a null str counts as length 4; for example,
        // ("ab", 3) returns 5.
        return String.valueOf(str).length() + i;
    }

    /**
     * Always returns a new RemoteException with no message; str and th go only to Log.e.
     */
    public static RemoteException newRemoteException(String str, Throwable th) {
        Log.e("AppHelpers", str, th);
        return new RemoteException();
    }

    public static void putChecked(String str, String str2, x02 checked, String str3, LinkedHashMap linkedHashMap, String str4, x02 value) {
        // Both str and checked must be non-null, with str2 and str3 used as the
        // NullPointerException messages. The value is stored under str4 only after both checks
        // pass, and str itself is never stored.
        Objects.requireNonNull(str, str2);
        Objects.requireNonNull(checked, str3);
        linkedHashMap.put(str4, value);
    }

    public static IObjectWrapper readInterface(Parcel parcel) {
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled after the binder is read, so the caller must not touch it again.
        parcel.recycle();
        return result;
    }

    public static String buildTriple(int i, String str, int i2) {
        // The argument i sets only the initial capacity and does not limit the length; a negative
        // i throws. For example, (10, "n=", 3) returns "n=3".
        StringBuilder sb = new StringBuilder(i);
        sb.append(str);
        sb.append(i2);
        return sb.toString();
    }

    /**
     * Joins the pieces in the order they are given; for example, (0, "a", 1, "b", 2) returns
     * "a1b2".
     */
    public static String buildQuint(int i, String str, int i2, String str2, int i3) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(str);
        sb.append(i2);
        sb.append(str2);
        sb.append(i3);
        return sb.toString();
    }

    public static String buildQuad(int i, String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    public static String concat(String str, String str2) {
        // A null argument appears as the text "null" in the result.
        return str + str2;
    }

    public static String appendParserPosition(XmlPullParser xmlPullParser, StringBuilder sb, String str) {
        // The caller's builder is changed in place, so any text it already holds stays in front of
        // the position description.
        sb.append(xmlPullParser.getPositionDescription());
        sb.append(str);
        return sb.toString();
    }

    /**
     * Returns the builder rather than a string, so the caller can keep appending to it.
     */
    public static StringBuilder newBuilderWith4(int i, String str, String str2, String str3, String str4) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb;
    }

    /**
     * Menu and MenuItem call this from toString to start their field dumps.
     */
    public static StringBuilder newBuilderFrom(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        return sb;
    }

}
