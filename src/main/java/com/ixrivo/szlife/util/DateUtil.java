/*
 * Builds date strings and SimpleDate values from the device clock through java.util.Calendar,
 * where DAY_OF_WEEK counts Sunday as 1 and MONTH starts at 0. The week helpers subtract
 * getDayOfWeek from today to reach a Sunday, and every SimpleDate gets MONTH plus 1 so its months
 * run 1 to 12.
 */
package com.ixrivo.szlife.util;

import com.ixrivo.szlife.model.SimpleDate;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 返回无分隔日期
     *
     * @return 无分隔日期(年月日)
     */
    public static String getTodayCompact() {
        // Yields eight digits: four for the year, then two each for month and day.
        SimpleDateFormat fmtCompact = new SimpleDateFormat("yyyyMMdd");
        Date currentTime = new Date();
        return fmtCompact.format(currentTime);
    }

    /**
	 * 判断选择的日期是否大于当前日期
	 * @param selectDate
	 */
	public static boolean isFutureDate(String selectDate) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = new Date();
        try {
            // The parsed value is midnight of that day, so today's date is not in the future and
            // only later days return true; text that fails to parse gives false.
            Date selectSelate = format.parse(selectDate);
            return (selectSelate.getTime() > date.getTime());
        } catch (ParseException e) {
            
        }
		
        return false;
    }
	
	/**
	 * 判断当前日期是否在指定时间范围内
	 * @param startDate开始时间
	 * @param endDate结束时间
	 */
	public static boolean isInRange(String startDate, String endDate) {
		boolean isInRange = false;
		if (startDate != null && endDate != null) {
			DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
					Locale.CHINA);
			
			// Formatting now and parsing it back drops the milliseconds, so the current time is
			// compared with the bounds at whole-second precision.
			String currTimeStr = format.format(new Date());
			Date startDateTime=null;
			Date endDateTime = null;
			Date currTime =null;
			try {
				startDateTime = format.parse(startDate);
				endDateTime = format.parse(endDate);
				currTime = format.parse(currTimeStr);
			} catch (ParseException e) {
				return isInRange;
			} 
			// Both bounds are inclusive; a null bound or any unparseable string yields false.
			if(currTime.getTime()<startDateTime.getTime() || currTime.getTime()>endDateTime.getTime())
			{
				return isInRange;
			}
			else
			{
				isInRange = true;
			}
		}
		return isInRange;
	}
	
	
	/**
	 * 获取当前日期时间
	 */
	public static String getNowDateTime() {
		SimpleDateFormat sdfCompact = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date currentTime = new Date();
		return sdfCompact.format(currentTime);
	}
	/**
	 * 获取当前时间的上一年时间
	 */
	public static String getLastYearDateTime() {
		SimpleDateFormat sdfCompact = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Calendar cDate = Calendar.getInstance();
        cDate.add(Calendar.YEAR, -1);
		// The pattern gives 19 characters for a four-digit year, so the substring keeps the full
		// text.
		return sdfCompact.format(cDate.getTime()).substring(0, 19);
	}

    /**
     * 获取今天是星期几（星期日为1）
     *
     * @return 星期几
     */
	public static int getDayOfWeek() {
		Calendar c = Calendar.getInstance();
		return c.get(Calendar.DAY_OF_WEEK);
	}

    /**
     * 获得下周第一天（星期日）的日期
     *
     * @return {@link SimpleDate}
     */
	public static SimpleDate getNextWeekMonday() {
		Calendar c = Calendar.getInstance();
		// Moves forward to the next Sunday: on a Wednesday (4) it adds 7 - 4 + 1 = 4 days, and on
		// a Sunday (1) it adds a full 7.
		c.add(Calendar.DATE, 7 - getDayOfWeek() + 1);
		return new SimpleDate(c.get(Calendar.YEAR),
				c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
	}

    /**
     * 获得上周第一天（星期日）的日期
     *
     * @return {@link SimpleDate}
     */
	public static SimpleDate getLastWeekMonday() {
		Calendar c = Calendar.getInstance();
		// Goes back to the Sunday that starts the previous week: on a Wednesday (4) it adds -7 - 4
		// + 1 = -10 days.
		c.add(Calendar.DATE, -7 - getDayOfWeek() + 1);
		return new SimpleDate(c.get(Calendar.YEAR),
				c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
	}

    /**
     * 获得当前日期
     *
     * @return {@link SimpleDate}
     */
	public static SimpleDate getToday() {
		Calendar c = Calendar.getInstance();
		return new SimpleDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
				c.get(Calendar.DATE));
	}

    /**
     * 获取本周第一天（星期日）的日期
     *
     * @return {@link SimpleDate}
     */
	public static SimpleDate getThisWeekMonday() {
		Calendar c = Calendar.getInstance();
		// Goes back to this week's Sunday: a Wednesday (4) adds -3 days and a Sunday adds 0.
		c.add(Calendar.DATE, -getDayOfWeek() + 1);
		return new SimpleDate(c.get(Calendar.YEAR),
				c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
	}
	
	/**
	 * 获取下一个月的日期
	 */
	public static SimpleDate getNextMonth() {
		Calendar c = Calendar.getInstance();
		// Calendar.add keeps the day of month where it can and otherwise clamps it, so day 31
		// becomes the last day of a shorter month.
		c.add(Calendar.MONTH, 1);
		return new SimpleDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
				c.get(Calendar.DATE));
	}
	/**
	 * 获取前一个月的日期
	 */
	public static SimpleDate getLastMonth() {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, -1);
		return new SimpleDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
				c.get(Calendar.DATE));
	}
	
	/**
	 * 获取上上个月的日期
	 */
	public static SimpleDate getTwoMonthsAgo() {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, -2);
		return new SimpleDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
				c.get(Calendar.DATE));
	}
}
