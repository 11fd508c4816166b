// Stand-in for the Oneway ad SDK (ad service not rebuilt here): logs the publish id it is
// configured with.
package mobi.oneway.export.Ad;

import android.content.Context;
import android.util.Log;

public class OnewaySdk {
    public static void configure(Context context, String id) {
        Log.i("OnewaySdk", "configure " + id);
    }

    public static void setDebugMode(boolean debug) {
        Log.i("OnewaySdk", "setDebugMode " + debug);
    }
}
