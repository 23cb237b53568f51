/*
 * Receives WeChat SDK callbacks: onCreate builds the API, registers the app id and passes the
 * launching intent to handleIntent, which calls onReq or onResp on this activity.
 */
package com.talnelio.jsglzn.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talnelio.jsglzn.widget.ToastUtils;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerWX();
    }

    void registerWX(){
        IWXAPI wxApi= WXAPIFactory.createWXAPI(this,null,false);
        wxApi.registerApp("YOUR_WX_APP_ID");
        // Runs after registerApp, with this activity as the handler, so the results arrive in the
        // callbacks below.
        wxApi.handleIntent(getIntent(),this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.i("baseReq",""+baseReq.transaction);
        ToastUtils.showUiToast(this,baseReq.transaction);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // The numeric errCode is shown as text. The activity then finishes once the response has
        // been reported.
        ToastUtils.showUiToast(this,""+baseResp.errCode);
        Log.i("baseResp",""+baseResp.errStr);
        Log.i("baseResp",""+baseResp.errCode);
        finish();
    }
}
