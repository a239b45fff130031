/*
 * Expiry checks on millisecond timestamps: each check asks whether more than a fixed interval has
 * passed since startTime. TimeGap holds one startTime so a caller can rate-limit work. Its
 * AndSetting variants reset startTime to now when they return true, so repeated polling gets true
 * at most once per interval.
 */
package com.belrotia.androidshenzan.util;

public class TimeUtil {
	public static final int second = 1000;
	public static final int halfSecond = 500;
	public static final int minuteData = 60 * 1000;
	public static final int hourData = 60 * minuteData;
	public static final int dayData = 24 * hourData;
	public static final int halfHourData = minuteData * 30;
	/**
	 * All values are milliseconds; the largest, a week, is 604800000 and still fits in an int.
	 */
	public static final int weekData = dayData * 7;
	
	public static boolean isOutDayDate(long startTime) {
		return isOutData(startTime, dayData);
	}
	
	public static boolean isOutHalfHour(long startTime) {
		return isOutData(startTime,halfHourData);
	}
	
	public static boolean is3Minute(long startTime) {
		return isOutData(startTime,minuteData * 3);
	}
	
	public static boolean is3Second(long startTime) {
		return isOutData(startTime, second * 3);
	}
	
	public static boolean isSecond(long startTime) {
		return isOutData(startTime, 1 * second);
	}
	
	public static boolean isHalfSecond(long startTime) {
		return isOutData(startTime, halfSecond);
	}

	private static boolean isTenMinute(long startTime) {
		return isOutData(startTime, minuteData * 10);
	}
	public static boolean isOutWeekData(long startTime) {
		return isOutData(startTime, weekData);
	}
	
	public static boolean isOutData(long startTime, long dataDate) {
		long currentTime = System.currentTimeMillis();
		// Strictly greater, so exactly dataDate ms after the start still counts as not expired:
		// for start 1000 and interval 3000, true only from 4001.
		if (currentTime > (startTime + dataDate)) {
			return true;
		}
		return false;
	}
	
	public static class TimeGap {

		/**
		 * Starts at 0, and setOut sets it to -1. Either value makes every check return true until
		 * set or setStartTime is called.
		 */
		private long startTime;
		public TimeGap() {
		}

		public void set() {
			startTime = System.currentTimeMillis();
		}

		public void setOut() {
			startTime = -1;
		}

		public TimeGap(long startTime) {
			this.startTime = startTime;
		}

		public void setStartTime(long startTime) {
			this.startTime = startTime;
		}

		public boolean isOutDayDate() {
			return TimeUtil.isOutDayDate(startTime);
		}
		
		public boolean isOutDayDateAndSetting() {
			boolean isD = TimeUtil.isOutDayDate(startTime);
			// Restarts from now, not from the old start, so missed intervals do not pile up:
			// polled at start plus 25 hours it returns true once, then false for the next 24
			// hours.
			if (isD) {
				set();
			}
			return isD;
		}
		
		public boolean isOutHalfHourAndSetting() {
			boolean isD = TimeUtil.isOutHalfHour(startTime);
			if (isD) {
				set();
			}
			return isD;
		}
		
		public boolean isOutHalfHour() {
			return TimeUtil.isOutHalfHour(startTime);
		}

		public boolean isOutTenMinuteAndSetting() {
			boolean isD = TimeUtil.isTenMinute(startTime);
			if (isD) {
				set();
			}
			return isD;
		}
		
		public boolean isOut3MinuteAndSetting() {
			boolean isD = TimeUtil.is3Minute(startTime);
			if (isD) {
				set();
			}
			return isD;
		}
		
		public boolean isOut3SecondAndSetting() {
			boolean is3S = TimeUtil.is3Second(startTime);
			if (is3S) {
				set();
			}

			return is3S;
		}

		public boolean isOutSecondAndSetting() {
			boolean is3S = TimeUtil.isSecond(startTime);
			if (is3S) {
				set();
			}

			return is3S;
		}

		public boolean isOutHalfSecondAndSetting() {
			boolean is3S = TimeUtil.isHalfSecond(startTime);
			if (is3S) {
				set();
			}

			return is3S;
		}

		@Override
		public String toString() {
			return Long.toString(startTime);
		}

	}
}
