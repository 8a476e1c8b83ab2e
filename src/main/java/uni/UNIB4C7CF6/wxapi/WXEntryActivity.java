/*
 * Adds no members, so all its behavior is inherited unchanged from AbsWXCallbackActivity.
 */
package uni.UNIB4C7CF6.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
