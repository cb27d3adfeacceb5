/*
 * ImageLoader callback that puts each loaded bitmap into a CircularImageView and only logs
 * failures. Volley may first call onResponse with a null bitmap, which the view is given as well.
 */
package com.bugtags.library.http;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.bugtags.library.util.Logger;
import com.common.lib.widget.CircularImageView;

final class CircleImageViewListener implements ImageLoader.ImageListener {

    final CircularImageView view;
    
    CircleImageViewListener(CircularImageView view)
    {
        super();
        this.view = view;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer p, boolean isImmediate)
    {
        view.setImageBitmap(p.getBitmap());
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror)
    {
        Logger.log(this, (new StringBuilder("load image error: ")).append(volleyerror).toString());
    }
}
