// Stand-in for the embedded reporting SDK: keeps the application context; reports are logged,
// there is no report server.
package we.studio.embed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class EmbedSDK {
    private static final EmbedSDK instance = new EmbedSDK();
    private Context context;

    private EmbedSDK() {
    }

    public static EmbedSDK getInstance() {
        return instance;
    }

    public void init(Application application) {
        this.context = application;
    }

    public Context getContext() {
        return context;
    }

    public static void reportWThirdID(String type, String id) {
        Log.d("EmbedSDK", "third id " + type + "=" + id);
    }

    public static void reportWithDraw(Context context, String itemId, double amount) {
        Log.d("EmbedSDK", "withdraw " + itemId + " " + amount);
    }
}
