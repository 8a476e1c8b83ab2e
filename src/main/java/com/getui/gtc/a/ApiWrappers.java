/*
 * Static pass-throughs to Android APIs: checking and requesting permissions on a BaseActivity or
 * PermissionFragment, building an ExifInterface from a file descriptor or stream, setting a bitmap
 * decode color space and starting a KeyGenParameterSpec builder. Each method forwards straight to
 * the call it wraps and adds no checks, so return values and exceptions are those of the
 * underlying API. The two placeholder methods do nothing.
 */
package com.getui.gtc.a;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.ExifInterface;
import android.security.keystore.KeyGenParameterSpec;

import com.baidu.idl.face.platform.ui.BaseActivity;
import com.hjq.permissions.PermissionFragment;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;

public final class ApiWrappers
{

  public static void placeholder()
  {

  }
  public static void placeholder1()
  {

  }

  /**
   * Returns the platform grant result for the permission, either PackageManager.PERMISSION_GRANTED
   * or PackageManager.PERMISSION_DENIED.
   */
  public static int checkSelfPermission(BaseActivity activity, String permission)
  {
    return activity.checkSelfPermission(permission);
  }


  public static void requestPermissions(BaseActivity activity, String[] permissions, int requestCode)
  {
    activity.requestPermissions(permissions, requestCode);
  }

  public static void requestPermissions(PermissionFragment permissionFragment, String[] permissions, int requestCode)
  {
    permissionFragment.requestPermissions(permissions, requestCode);
  }

  public static ExifInterface newExifInterface(FileDescriptor fd) throws IOException
  {
    return new ExifInterface(fd);
  }

  public static ExifInterface newExifInterface(InputStream inputStream) throws IOException
  {
    return new ExifInterface(inputStream);
  }

  /**
   * Only sets the option; it takes effect when opts is later passed to a BitmapFactory decode
   * call.
   */
  public static void setInPreferredColorSpace(BitmapFactory.Options opts, ColorSpace colorSpace)
  {
    opts.inPreferredColorSpace = colorSpace;
  }

  public static KeyGenParameterSpec.Builder newKeyGenParameterSpecBuilder(String alias, int purposes)
  {
    return new KeyGenParameterSpec.Builder(alias, purposes);
  }
}
