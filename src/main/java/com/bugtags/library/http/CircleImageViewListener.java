package com.bugtags.library.http;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.bugtags.library.ui.rounded.CircleImageView;
import com.bugtags.library.util.Logger;

/**
 * Shows the loaded bitmap in a circular view; a failed load is only logged, so the view keeps its
 * previous image.
 */
final class CircleImageViewListener implements ImageLoader.ImageListener {

    final CircleImageView view;
    
    CircleImageViewListener(CircleImageView view)
    {
        super();
        this.view = view;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer p, boolean isImmediate)
    {
        // The container may report a null bitmap, which clears the view.
        view.setImageBitmap(p.getBitmap());
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror)
    {
        Logger.log(this, (new StringBuilder("load image error: ")).append(volleyerror).toString());
    }
}
