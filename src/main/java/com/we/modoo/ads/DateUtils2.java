/*
 * Holds shared date patterns and zodiac lookup tables, plus a helper reached through the static
 * Companion field. The helper formats timestamps, divides time spans into units, finds local
 * midnight and reads the package's first install time. Day boundaries come from
 * Calendar.getInstance(), so they follow the device's default time zone and locale.
 */
package com.we.modoo.ads;

import android.content.Context;
import android.content.pm.PackageManager;

import com.blankj.utilcode.constant.TimeConstants;
import com.eltedor.video.App;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** 日期时间工具（对外部 PackageManager 常用操作做了封装）。 */
public final class DateUtils2 {
	/** 默认日期格式：yyyy-MM-dd HH:mm:ss。 */
	public static final DateFormat dateTimeFormat =
			new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
	/** 默认日期格式：MM月dd日 HH:mm:ss。 */
	public static final DateFormat monthDayTimeFormat =
			new SimpleDateFormat("MM月dd日 HH:mm:ss", Locale.getDefault());
	/** 默认日期格式：yyyy-MM-dd。 */
	public static final DateFormat isoDate =
			new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	/** 默认日期格式：yyyy年MM月dd日。 */
	public static final DateFormat chineseDateFormat =
			new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
	/** 默认日期格式：HH:mm:ss。 */
	public static final DateFormat timeFormat =
			new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
	/** 默认日期格式：MM.dd。 */
	public static final DateFormat dotMonthDay =
			new SimpleDateFormat("MM.dd", Locale.getDefault());
	/** 默认日期格式：MM/dd。 */
	public static final DateFormat slashMonthDay =
			new SimpleDateFormat("MM/dd", Locale.getDefault());
	/** 默认日期格式：MM月dd日。 */
	public static final DateFormat chineseMonthDay =
			new SimpleDateFormat("MM月dd日", Locale.getDefault());
	/** 默认日期格式：MM月dd日 HH:mm。 */
	public static final DateFormat chineseMonthDayTime =
			new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
	/** 默认日期格式：yyyy.MM.dd。 */
	public static final DateFormat dotDate =
			new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
	/** 默认日期格式：HH:mm。 */
	public static final DateFormat shortTime =
			new SimpleDateFormat("HH:mm", Locale.getDefault());
	/** 默认日期格式：HH.mm。 */
	public static final DateFormat dotShortTime =
			new SimpleDateFormat("HH.mm", Locale.getDefault());
	/** 默认日期格式：yyyyMMdd。 */
	public static final DateFormat compactDate =
			new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
	/** 默认日期格式：yyyy-MM-dd。 */
	public static final DateFormat isoDateSecond =
			new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

	/** 生肖名称列表。 */
	public static final String[] zodiacNames = {"猴", "鸡", "狗", "猪", "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊"};

	/** 星座英文标识列表。 */
	public static final String[] zodiacEnglishNames = {
			"aquarius",
			"pisces",
			"aries",
			"taurus",
			"gemini",
			"cancer",
			"leo",
			"virgo",
			"libra",
			"scorpio",
			"sagittarius",
			"capricorn"
	}; // 十二星座

	/** 星座每一个开始的日期。 */
	public static final int[] zodiacStartDays = {20, 19, 21, 21, 21, 22, 23, 23, 23, 24, 23, 22};

	/** 获取 ISO 日期格式（yyyy-MM-dd）。 */
	public static DateFormat getIsoDate() {
		// Both this method and DateHelper.getIsoDateFormat return this one shared formatter
		// instance, not a new one.
		return isoDate;
	}

	/**
	 * The helper holds no fields of its own, and every method reads the clock or a fresh Calendar
	 * on each call.
	 */
	public final static class DateHelper {
		/** 计算两个时间戳所在自然日之间相差的天数（endMillis 所在日减去 startMillis 所在日）。 */
		public int daysBetween(long endMillis, long startMillis) {
			Date startDate = new Date(startMillis);
			Date endDate = new Date(endMillis);
			Calendar startCal = Calendar.getInstance();
			startCal.setTime(startDate);
			// Truncating both calendars to midnight counts calendar-day boundaries crossed rather
			// than elapsed 24-hour blocks: 23:00 to 01:00 the next day gives 1, though only two
			// hours pass.
			startCal.set(Calendar.HOUR_OF_DAY, 0);
			startCal.set(Calendar.MINUTE, 0);
			startCal.set(Calendar.SECOND, 0);
			startCal.set(Calendar.MILLISECOND, 0);
			Calendar endCal = Calendar.getInstance();
			endCal.setTime(endDate);
			endCal.set(Calendar.HOUR_OF_DAY, 0);
			endCal.set(Calendar.MINUTE, 0);
			endCal.set(Calendar.SECOND, 0);
			endCal.set(Calendar.MILLISECOND, 0);
			// A start later than the end gives a negative day count.
			return (int) ((endCal.getTime().getTime() - startCal.getTime().getTime()) / TimeConstants.DAY);
		}

		/** 获取当前时间戳（毫秒）。 */
		public long currentMillis() {
			return System.currentTimeMillis();
		}

		/** 按指定格式返回当前时间的格式化字符串。 */
		public String formatNow(DateFormat format) {
			return format(System.currentTimeMillis(), format);
		}

		/**
		 * 计算两个时间戳之间的差值（以 divisorMillis 为单位，类似 moment 的 diff）。
		 * <p>
		 * 示例：diffInUnits(endMillis, startMillis, 24*60*60*1000) 表示两者相差多少天。
		 */
		public long diffInUnits(long endMillis, long startMillis, int divisorMillis) {
			// Example: end 10000, start 2500, divisor 1000 gives 7500 / 1000 = 7, with the
			// remainder dropped. A start after the end yields a negative value.
			long diffMillis = endMillis - startMillis;
			return divide(diffMillis, divisorMillis);
		}

		/**
		 * 计算以 divisorMillis 为单位下，指定时间戳距离当前的差值。
		 * <p>
		 * 示例：unitsSince(startMillis, 24*60*60*1000) 表示距离该时间点已过去了多少天。
		 */
		public long unitsSince(long fromMillis, int divisorMillis) {
			// The span is now minus fromMillis, so a future fromMillis gives a negative count.
			return diffInUnits(System.currentTimeMillis(), fromMillis, divisorMillis);
		}

		/** 获取当天零点的时间戳。 */
		public long startOfToday() {
			Calendar cal = Calendar.getInstance();
			// Only the time-of-day fields are cleared, so the date stays today's in the default
			// zone.
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.MILLISECOND, 0);
			return cal.getTimeInMillis();
		}

		/** 获取指定时间戳所在日零点的时间戳。 */
		public long startOfDay(long millis) {
			Date date = new Date(millis);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.MILLISECOND, 0);
			return cal.getTimeInMillis();
		}

		/** 是否为昨天。 */
		public boolean isYesterday(long millis) {
			// Yesterday is the 24 hours ending at today's midnight T: T minus one millisecond
			// counts, but T itself does not.
			long todayStart = startOfToday();
			// 86400000 fits in an int, so the product does not overflow before it is compared with
			// long values.
			long dayMillis = 24 * 60 * 60 * 1000;
			return millis >= (todayStart - dayMillis) && millis < todayStart;
		}

		/** 将时间戳按指定 DateFormat 格式化为字符串。 */
		public String format(long millis, DateFormat format) {
			return format.format(new Date(millis));
		}

		/** 将差值按指定除数换算后返回。 */
		public long divide(long diff, int divisorMillis) {
			// Integer division truncates toward zero, and a divisor of 0 throws
			// ArithmeticException.
			return diff / divisorMillis;
		}

		/** 获取 ISO 日期格式（yyyy-MM-dd）。 */
		public DateFormat getIsoDateFormat() {
			return getIsoDate();
		}

		/**
		 * 根据安装时间计算当前处于以 7 天为周期的第几天（1~7），获取失败时返回 0。
		 */
		public long getInstallDays(Context context) {
			PackageManager packageManager = context.getPackageManager();
			long days = 0;
			try {
				long installTime = packageManager.getPackageInfo(context.getPackageName(), 0).firstInstallTime;
				long newTime = currentMillis();
				long diff = (newTime - installTime) / (1000 * 60); // 相差分钟数
				// Example: installed 10 days 5 hours ago gives 14700 minutes, then 245 hours, then
				// 10 days; 10 % 7 = 3, plus 1 gives 4.
				days = (diff / 60) / 24 % 7 + 1;// 按 7 天为周期，取值 1~7
			} catch (PackageManager.NameNotFoundException e) {
				// Days stays 0 here, outside the 1 to 7 range, so callers can tell the lookup
				// failed.
				e.printStackTrace();
			}
			return days;
		}

		/**
		 * 获取用户安装的时间
		 */
		public long getInstallTime() {
			try {
				// Unlike getInstallDays, the context comes from the App singleton, and any
				// exception yields 0.
				Context context = App.Companion.getInstance();
				PackageManager packageManager = context.getPackageManager();
				return packageManager.getPackageInfo(context.getPackageName(), 0).firstInstallTime;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return 0;
		}
	}

	/**
	 * The single shared DateHelper that callers reach through DateUtils2.Companion.
	 */
	public static final DateHelper Companion = new DateHelper();
}
