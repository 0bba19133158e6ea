/*
 * Static helpers that set or clear color space and config fields on a BitmapFactory.Options,
 * changing the passed object in place. One more helper returns a fixed ten-minute Duration. The
 * out fields are ones a decode writes.
 */
package app.measurement;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

import java.time.Duration;

public abstract class BitmapOptionsHelper {
    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }
    
    public static Duration getTenMinuteDuration() {
        return Duration.ofMinutes(10);
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

}
