// Stand-in for the Oneway ad SDK (ad service not rebuilt here): keeps the publish id it is
// configured with and logs it.
package mobi.oneway.export.Ad;

import android.content.Context;
import android.util.Log;

public class OnewaySdk {
    static String publishId = null;

    public static void configure(Context context, String id) {
        publishId = id;
        Log.i("OnewaySdk", "configure " + id);
    }

    public static void setDebugMode(boolean debug) {
        Log.i("OnewaySdk", "setDebugMode " + debug);
    }
}
