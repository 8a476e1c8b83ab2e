// Stand-in for the device's media library: Robolectric's own scanFile only records the paths,
// this one reports each path to the listener as scanned, as a device does.
package host;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

@Implements(MediaScannerConnection.class)
public class ShadowMediaScanner {
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        for (String path : paths) {
            // File Uri at once; Android answers after scanning, with a content Uri.
            callback.onScanCompleted(path, Uri.fromFile(new File(path)));
        }
    }
}
