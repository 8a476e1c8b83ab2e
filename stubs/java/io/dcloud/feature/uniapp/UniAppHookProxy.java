// Stand-in for uni-app's plugin start hook: the host calls onCreate at app start.
package io.dcloud.feature.uniapp;

import android.app.Application;

public interface UniAppHookProxy {
    /**
     * uni-app's interface also has onSubProcessCreate.
     */
    void onCreate(Application application);
}
