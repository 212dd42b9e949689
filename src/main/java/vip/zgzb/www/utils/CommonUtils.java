package vip.zgzb.www.utils;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Random;

import vip.zgzb.www.GonaApplication;

/**
 * Small helpers shared by several screens.
 */
public class CommonUtils {

    // GB2312 区位码 where each initial starts among the level-1 characters (sorted by pinyin)
    private static final int[] SEC_POS_VALUE = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] FIRST_LETTER = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l',
            'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    /**
     * 汉字转拼音首字母 (lower case), e.g. "北京" gives "bj". Other characters, and Chinese characters
     * outside GB2312's level-1 set, are kept as they are.
     */
    public static String converterToFirstSpell(String chines) {
        StringBuilder builder = new StringBuilder();
        for (char c : chines.toCharArray()) {
            builder.append(c > 128 ? firstLetter(c) : c);
        }
        return builder.toString();
    }

    private static char firstLetter(char c) {
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length == 2) {
                int code = ((bytes[0] & 0xff) - 160) * 100 + (bytes[1] & 0xff) - 160;
                for (int i = 0; i < FIRST_LETTER.length; i++) {
                    if (code >= SEC_POS_VALUE[i] && code < SEC_POS_VALUE[i + 1]) {
                        return FIRST_LETTER[i];
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return c;
    }

    /**
     * 网络图片: blocks until the image is loaded; null when it cannot be loaded.
     */
    public static Bitmap getBitmap(String url) {
        return BitmapUtils.getBitmap(url);
    }

    /**
     * 随机数 from min to max, both included.
     */
    public static int getRandom(int min, int max) {
        return new Random().nextInt(max - min + 1) + min;
    }

    /**
     * The application's display metrics (screen size in px and density).
     */
    public static DisplayMetrics getUIMetrics() {
        return GonaApplication.getContext().getResources().getDisplayMetrics();
    }

    /**
     * True when one list holds every element of the other, whatever their sizes; false when either
     * is null.
     */
    public static boolean isContainEachother(List<String> newList, List<String> oldList) {
        if (newList == null || oldList == null) {
            return false;
        }
        return oldList.containsAll(newList) || newList.containsAll(oldList);
    }
}
