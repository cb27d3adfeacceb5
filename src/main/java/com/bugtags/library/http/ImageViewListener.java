package com.bugtags.library.http;

import android.widget.ImageView;

import com.bugtags.library.net.core.ErrorResponse;
import com.bugtags.library.net.core.tools.ImageContainer;
import com.bugtags.library.net.core.tools.ImageListener;
import com.bugtags.library.util.Logger;

/**
 * Shows the loaded bitmap in a plain ImageView; a failed load is only logged and leaves the view
 * as it was.
 */
final class ImageViewListener
    implements ImageListener
{

    final ImageView view;

    ImageViewListener(ImageView imageview)
    {
        super();
        view = imageview;
    }

    @Override
    public void onResponse(ImageContainer p)
    {
        view.setImageBitmap(p.getBitmap());
    }

    @Override
    public void onErrorResponse(ErrorResponse volleyerror)
    {
        Logger.log(this, (new StringBuilder("load image error: ")).append(volleyerror).toString());
    }
}
