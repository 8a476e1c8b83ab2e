// Stand-in for the device's dup(2): Robolectric leaves it empty (null), so an ExifInterface made from a
// FileDescriptor fails; here the descriptor itself is handed back to be read through.
package host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileDescriptor;

@Implements(className = "libcore.io.ForwardingOs", isInAndroidSdk = false)
public class ShadowForwardingOs {
    @Implementation
    protected static FileDescriptor dup(FileDescriptor fd) {
        // Same descriptor back; a real dup makes a new one.
        return fd;
    }
}
