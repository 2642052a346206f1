package app.util;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import b.c.b.a.e.a.x02;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.LinkedHashMap;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;

/**
 * Static helpers for string building and parcel reading.
 */
public class AppHelpers {
    /**
     * String.valueOf turns null into "null", so lengthWithOffset(null, 2) returns 6.
     */
    public static int lengthWithOffset(String text, int offset) {
        return String.valueOf(text).length() + offset;
    }

    /**
     * Always returns a new RemoteException with no message; message and cause go only to Log.e.
     */
    public static RemoteException newRemoteException(String message, Throwable cause) {
        Log.e("AppHelpers", message, cause);
        return new RemoteException();
    }

    public static void putChecked(String required, String requiredMessage, x02 checked, String checkedMessage, LinkedHashMap map, String key, x02 value) {
        Objects.requireNonNull(required, requiredMessage);
        Objects.requireNonNull(checked, checkedMessage);
        map.put(key, value);
    }

    /**
     * The parcel is recycled after the binder is read, so callers must not use it again.
     */
    public static IObjectWrapper readInterface(Parcel parcel) {
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    public static String buildTriple(int capacity, String first, int second) {
        // capacity sets only the initial capacity and is never appended: buildTriple(16, "id=", 7)
        // gives "id=7".
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static String buildQuint(int capacity, String first, int second, String third, int fourth) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        return sb.toString();
    }

    public static String buildQuad(int capacity, String first, String second, String third) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }

    /**
     * String concatenation turns null into "null": concat(null, "x") gives "nullx".
     */
    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * Appends to the caller's builder, so sb keeps the added text after the call.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Returns the builder itself so callers can keep appending.
     */
    public static StringBuilder newBuilderWith4(int capacity, String first, String second, String third, String fourth) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        return sb;
    }

    public static StringBuilder newBuilderFrom(String text) {
        StringBuilder sb = new StringBuilder();
        sb.append(text);
        return sb;
    }

}
