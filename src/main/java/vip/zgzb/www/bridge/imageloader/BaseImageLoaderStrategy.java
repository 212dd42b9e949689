/*
 * Strategy contract for loading an image described by an ImageLoader object, given a Context.
 */
package vip.zgzb.www.bridge.imageloader;

import android.content.Context;

public interface BaseImageLoaderStrategy {

    void loadImage(Context ctx, ImageLoader img);
}
