// Stand-in for the EZVIZ UIKit (com.ezvizuikit.open) EZUIPlayer, written for this app.
// Holds only the members the app calls: it shows which camera URL it was asked to play.
package com.ezvizuikit.open;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EZUIPlayer extends TextView {

    private String url;

    public EZUIPlayer(Context context) {
        super(context);
    }

    public EZUIPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void startPlay() {
        setText("正在播放: " + url);
    }
}
