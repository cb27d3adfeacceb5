/*
 * ImageLoader callback that shows each loaded bitmap in a plain ImageView and logs failures
 * without touching the view. onResponse may come first with a null bitmap, which setImageBitmap
 * also receives.
 */
package com.bugtags.library.http;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.bugtags.library.util.Logger;

final class ImageViewListener
    implements ImageLoader.ImageListener
{

    final ImageView view;

    ImageViewListener(ImageView imageview)
    {
        super();
        view = imageview;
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
