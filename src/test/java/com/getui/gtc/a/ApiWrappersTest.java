/*
 * Robolectric tests that each ApiWrappers call passes its arguments to the Android API it wraps
 * and gives back what that API produces. Permission calls run against a fully set-up BaseActivity
 * and against a PermissionFragment attached to it, and a request shows up as the next activity
 * started for a result. The EXIF test writes a real JPEG carrying a tag, then reads the tag back
 * through a FileDescriptor and through an InputStream. The last test checks that a color space,
 * and a key alias with its purposes, end up in the objects built.
 */
package com.getui.gtc.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.ExifInterface;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.baidu.idl.face.platform.ui.BaseActivity;
import com.hjq.permissions.PermissionFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ApiWrappersTest {
    /**
     * Both permissions go in one request, and assertPermissionsRequested compares the array in
     * order, so the wrappers must pass it on unchanged.
     */
    private static final String[] ASKED = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * JUnit makes a new test object for each test, so each test gets its own created, started and
     * resumed activity.
     */
    private final BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

    private void assertPermissionsRequested() {
        // Takes the oldest recorded start and removes it, so two calls check two separate
        // requests; with no request recorded there is no intent and the test fails.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        assertArrayEquals(ASKED, request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
    }

    @Test
    public void checkSelfPermissionSaysWhatTheSystemGranted() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(PackageManager.PERMISSION_GRANTED, ApiWrappers.checkSelfPermission(activity, Manifest.permission.CAMERA));
        assertEquals(PackageManager.PERMISSION_DENIED, ApiWrappers.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO));
    }

    @Test
    public void requestPermissionsReachesTheSystemFromActivityAndFragment() {
        ApiWrappers.requestPermissions(activity, ASKED, 7);
        assertPermissionsRequested();

        PermissionFragment fragment = new PermissionFragment();
        // commitNow attaches the fragment at once; Fragment.requestPermissions throws
        // IllegalStateException while the fragment has no host.
        activity.getFragmentManager().beginTransaction().add(fragment, "permissions").commitNow();
        ApiWrappers.requestPermissions(fragment, ASKED, 8);
        assertPermissionsRequested();
    }

    @Test
    public void newExifInterfaceReadsTheTagsFromDescriptorAndStream() throws Exception {
        File jpeg = dir.newFile("photo.jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        ExifInterface writer = new ExifInterface(jpeg.getPath());
        writer.setAttribute(ExifInterface.TAG_MAKE, "TestMake");
        writer.saveAttributes();

        try (FileInputStream in = new FileInputStream(jpeg)) {
            assertEquals("TestMake", ApiWrappers.newExifInterface(in.getFD()).getAttribute(ExifInterface.TAG_MAKE));
        }
        try (FileInputStream in = new FileInputStream(jpeg)) {
            assertEquals("TestMake", ApiWrappers.newExifInterface(in).getAttribute(ExifInterface.TAG_MAKE));
        }
    }

    @Test
    public void colorSpaceAndKeySpecCarryWhatWasPassed() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        ColorSpace displayP3 = ColorSpace.get(ColorSpace.Named.DISPLAY_P3);
        ApiWrappers.setInPreferredColorSpace(options, displayP3);
        assertEquals(displayP3, options.inPreferredColorSpace);

        // Two purpose bits are OR-ed together, and the built spec must report the same combined
        // value.
        int purposes = KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT;
        KeyGenParameterSpec spec = ApiWrappers.newKeyGenParameterSpecBuilder("vip-key", purposes).build();
        assertEquals("vip-key", spec.getKeystoreAlias());
        assertEquals(purposes, spec.getPurposes());
    }
}
