// Stand-in for Picasso's RequestCreator under the name ImageRequest (obfuscated b.h.a.y): handed on to Picasso 2.5.2.
package app.image.loader;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ImageRequest {
    private final String url;
    private int placeholder;

    ImageRequest(String url) {
        this.url = url;
    }

    public ImageRequest placeholder(int resId) {
        placeholder = resId;
        return this;
    }

    public void into(ImageView view, Callback callback) {
        RequestCreator request = Picasso.with(view.getContext()).load(url);
        if (placeholder != 0) request.placeholder(placeholder);
        request.into(view, callback);
    }
}
