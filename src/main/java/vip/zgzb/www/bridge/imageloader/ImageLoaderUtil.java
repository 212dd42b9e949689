/*
 * One shared instance passes each loadImage to a fixed strategy. The strategy hands the request's
 * url and view to universal-image-loader's display call, with cached options and placeholder
 * resource 0.
 */
package vip.zgzb.www.bridge.imageloader;

import android.content.Context;

/**
 * 图片加载入口，交给加载策略执行（默认用 universal-image-loader）
 */
public class ImageLoaderUtil {
    private static final ImageLoaderUtil INSTANCE = new ImageLoaderUtil();

    private final BaseImageLoaderStrategy mStrategy = new BaseImageLoaderStrategy() {
        @Override
        public void loadImage(Context ctx, ImageLoader img) {
            // The fully qualified name is needed because this package's own ImageLoader class
            // hides the library's class of the same name.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                    .displayImage(img.getUrl(), img.getImgView(), DisplayImageUtil.getOptions(0));
        }
    };

    private ImageLoaderUtil() {
    }

    public static ImageLoaderUtil getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, ImageLoader img) {
        mStrategy.loadImage(context, img);
    }
}
