/*
 * Checks that WXEntryActivity answers a WeChat mini-program response by toasting its errCode and
 * finishing, and answers a request by toasting its transaction.
 */
package com.talnelio.jsglzn;

import com.talnelio.jsglzn.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class WXEntryTest extends AppTest {

    @Test
    public void weChatsAnswerShowsItsCodeAndARequestItsTransaction() throws Exception {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.errCode = -2;
        activity.onResp(resp);
        untilToast("-2");
        assertTrue(activity.isFinishing());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.transaction = "tx1";
        activity.onReq(req);
        untilToast("tx1");
    }
}
