/* Stand-in for Google Mobile Ads (com.google.android.gms.ads, not served here): shows no ads. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public void setMediaContent(MediaContent content) {
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }
}
