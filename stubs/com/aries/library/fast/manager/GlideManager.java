// Replacement for FastLib's GlideManager: a rounded-corner image load with Glide.
package com.aries.library.fast.manager;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideManager {

    public static void loadRoundImg(String url, ImageView iv) {
        int radius = (int) (4 * iv.getResources().getDisplayMetrics().density);
        Glide.with(iv).load(url).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius))).into(iv);
    }
}
