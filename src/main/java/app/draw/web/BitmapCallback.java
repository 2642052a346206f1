package app.draw.web;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.webkit.ValueCallback;

/**
 * Passes a bitmap to callback only when the script result yields more than one piece.
 */
public final class BitmapCallback<T> implements ValueCallback {
    public final c.g.a.a_2 callback;
    public BitmapCallback(c.g.a.a_2 function) {
        this.callback = function;
    }

    @Override  // android.webkit.ValueCallback
    public void onReceiveValue(Object obj) {
        String str2 = (String) obj;
        c.g.b.b_2.b(str2, "result");
        if (c.j.i.i(str2, new String[]{","}, false, 0, 6).size() > 1) {
            // Element 1 is Base64-decoded; BitmapFactory returns null for bytes it cannot decode.
            byte[] decode = Base64.decode((String) c.j.i.i(str2, new String[]{","}, false, 0, 6).get(1), 0);
            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            c.g.a.a_2 function = callback;
            c.g.b.b_2.b(decodeByteArray, "bitmap");
            function.b(decodeByteArray);
        }
    }
}
