// Stand-in for Picasso's entry point under the name ImageLoader (obfuscated b.h.a.u): requests go to Picasso 2.5.2.
package app.image.loader;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public ImageRequest load(String url) {
        return new ImageRequest(url);
    }
}
