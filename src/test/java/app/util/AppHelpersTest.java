/*
 * Runs the AppHelpers string, parser, Parcel and map helpers under Robolectric, which supplies
 * working Xml and Parcel classes, and pins each one's result.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;
import android.util.Xml;

import b.c.b.a.e.a.x02;

import com.google.android.gms.dynamic.ObjectWrapper;

import java.io.StringReader;
import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class AppHelpersTest {
    @Test
    public void helpersBehaveAsTheirCommentsSay() throws Exception {
        // The leading int never shows in the output. Only the later pieces are joined, in order.
        assertEquals("id=7", AppHelpers.buildTriple(16, "id=", 7));
        // A null piece is written as the text null, as StringBuilder.append does.
        assertEquals("a1null2", AppHelpers.buildQuint(0, "a", 1, null, 2));
        assertEquals("nullbc", AppHelpers.buildQuad(0, null, "b", "c"));
        assertEquals("nullx", AppHelpers.concat(null, "x"));
        // The four characters of "null" plus 2 give 6.
        assertEquals(6, AppHelpers.lengthWithOffset(null, 2));
        assertEquals("abcde", AppHelpers.newBuilderWith4(0, "a", "b", "c", "d").append("e").toString());
        assertEquals("xy", AppHelpers.newBuilderFrom("x").append("y").toString());

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a/>"));
        parser.next();
        StringBuilder builder = new StringBuilder("at ");
        // The position text and suffix are appended to the given builder, and its contents are
        // returned, so both asserts see the same string.
        String position = AppHelpers.appendParserPosition(parser, builder, "!");
        assertEquals("at " + parser.getPositionDescription() + "!", position);
        assertEquals(position, builder.toString());

        Parcel parcel = Parcel.obtain();
        // The binder is written, then read back from position 0, so readInterface returns a binder
        // that unwraps to the same object.
        parcel.writeStrongBinder(ObjectWrapper.wrap("page").asBinder());
        parcel.setDataPosition(0);
        assertEquals("page", ObjectWrapper.unwrap(AppHelpers.readInterface(parcel)));

        LinkedHashMap<String, x02> map = new LinkedHashMap<>();
        x02 value = new x02();
        // A null first argument throws with the second argument as the message, and a null third
        // argument throws with the fourth. Only when both are present is value put under k.
        assertEquals("no key", assertThrows(NullPointerException.class,
                () -> AppHelpers.putChecked(null, "no key", value, "no check", map, "k", value)).getMessage());
        assertEquals("no check", assertThrows(NullPointerException.class,
                () -> AppHelpers.putChecked("s", "no key", null, "no check", map, "k", value)).getMessage());
        AppHelpers.putChecked("s", "no key", value, "no check", map, "k", value);
        assertSame(value, map.get("k"));

        // Neither the given text nor the cause's message becomes the message: getMessage is null.
        assertNull(AppHelpers.newRemoteException("failed", new IllegalStateException()).getMessage());
    }
}
