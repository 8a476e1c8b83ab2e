/*
 * Checks that the manifest declares both WeChat callback activities under package uni.UNIB4C7CF6,
 * with their exact class names and as exported, and that each one finishes as soon as it is set
 * up; the payment one must also end with RESULT_CANCELED.
 */
package uni.UNIB4C7CF6.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat starts each callback by its exact package and class name. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivitiesTest {

    private static <T extends Activity> T startAsWeChat(Class<T> activityClass) {
        Intent intent = new Intent().setClassName("uni.UNIB4C7CF6", activityClass.getName());
        // resolveActivity gives null for a class that is not declared, so reading activityInfo
        // then throws and fails the test.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
        assertEquals(activityClass.getName(), info.name);
        assertTrue(info.exported);
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void loginAndShareResultStartsAndFinishes() {
        startAsWeChat(WXEntryActivity.class);
    }

    @Test
    public void paymentResultEndsUnpaid() {
        assertEquals(Activity.RESULT_CANCELED, shadowOf(startAsWeChat(WXPayEntryActivity.class)).getResultCode());
    }
}
