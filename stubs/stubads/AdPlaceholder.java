/*
 * Shared by the ad SDK stand-ins (com.google.android.gms.ads, com.facebook.ads, com.appodeal.ads):
 * the placeholder ad each network fills a request with, a solid block with the word "Ad" in the
 * network's colour, and the later main-thread delivery of their callbacks.
 */
package stubads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class AdPlaceholder {
    public static final int ADMOB = Color.rgb(255, 193, 7);
    public static final int AUDIENCE_NETWORK = Color.rgb(24, 119, 242);
    public static final int APPODEAL = Color.rgb(46, 125, 50);

    private AdPlaceholder() {
    }

    public static TextView of(Context context, int colour) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(colour);
        view.setTextColor(colour == ADMOB ? Color.BLACK : Color.WHITE);
        view.setMinHeight(150);
        return view;
    }

    public static void later(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
