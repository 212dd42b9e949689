package vip.zgzb.www.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具: formats and compares times given in milliseconds since the epoch.
 */
public class DateUtil {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * 秒转"分:秒", both two digits, e.g. 900 gives "15:00" and 65 gives "01:05".
     */
    public static String secondToMinute(int seconds) {
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 当前时间 as "yyyy-MM-dd HH:mm:ss".
     */
    public static String todayYyyyMmDdHhMmSs() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * Whole days from the given date ("yyyy-MM-dd", optionally followed by a time) to today; 0 when
     * the date cannot be read.
     */
    public static int daysBetweenTwoDate(String date) {
        try {
            Date from = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
            return (int) ((startOfDay(System.currentTimeMillis()) - startOfDay(from.getTime())) / DAY_MILLIS);
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * 是否今天
     */
    public static boolean isToday(long millis) {
        return startOfDay(millis) == startOfDay(System.currentTimeMillis());
    }

    /**
     * 时间 as "HH:mm".
     */
    public static String getZHTime(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * 日期 as "yyyy年MM月dd日".
     */
    public static String getZHyyyyMMdd(long millis) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(millis));
    }

    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
