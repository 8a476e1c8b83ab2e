// Stand-in for XXPermissions' request fragment: a plain android.app.Fragment.
package com.hjq.permissions;

import android.app.Fragment;

public class PermissionFragment extends Fragment {
}
