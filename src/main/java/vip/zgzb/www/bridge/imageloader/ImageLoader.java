/*
 * An immutable request passed to ImageLoaderUtil, whose strategy reads the url and the view
 * through the getters. The private constructor leaves the nested Builder as the only way to make
 * one.
 */
package vip.zgzb.www.bridge.imageloader;

import android.widget.ImageView;

/**
 * One image to load: its url and the view that shows it. Made with the Builder.
 */
public class ImageLoader {
    private final String url;
    private final ImageView imgView;

    /**
     * The fields are final and are copied from the builder once, so builder calls made later do
     * not change an object that is already built.
     */
    private ImageLoader(Builder builder) {
        this.url = builder.url;
        this.imgView = builder.imgView;
    }

    public String getUrl() {
        return url;
    }

    public ImageView getImgView() {
        return imgView;
    }

    /**
     * Each setter returns the builder for chaining. build works even with a field unset, and
     * leaves that field null.
     */
    public static class Builder {
        private String url;
        private ImageView imgView;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder imgView(ImageView imgView) {
            this.imgView = imgView;
            return this;
        }

        public ImageLoader build() {
            return new ImageLoader(this);
        }
    }
}
