/*
 * Adds no members, so all its behavior is inherited unchanged from AbsWXPayCallbackActivity.
 */
package uni.UNIB4C7CF6.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
