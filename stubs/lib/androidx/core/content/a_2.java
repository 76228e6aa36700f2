// Obfuscated name for androidx ContextCompat: hands on to the real package.
package androidx.core.content;

import android.content.Context;

public class a_2 {
    public static int b(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
