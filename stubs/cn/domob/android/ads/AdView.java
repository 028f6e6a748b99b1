// Stand-in for Domob's banner ad view: a plain strip with the network's name; no ad service.
package cn.domob.android.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView {
    private String keyword;
    private AdEventListener listener;

    public AdView(Context context, String publisherId, String ppid) {
        super(context);
        setText("Domob");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(200, 60, 0));
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setAdEventListener(AdEventListener listener) {
        this.listener = listener;
    }
}
