// Stand-in for Baidu face's base screen: a plain Activity.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;

public class BaseActivity extends Activity {
}
