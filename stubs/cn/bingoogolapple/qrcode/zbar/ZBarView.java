// Stand-in for BGAQRCode-Android's ZBar scanner view (cn.bingoogolapple.qrcode.zbar.ZBarView).
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/**
 * The library's ZBarView decodes camera frames with ZBar; this one adds nothing to QRCodeView.
 */
public class ZBarView extends QRCodeView {

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
