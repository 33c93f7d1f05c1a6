/*
 * Formats millisecond durations as clock strings and converts between milliseconds and larger
 * units, truncating by integer division throughout; only the days-to-milliseconds direction
 * saturates at the Long bounds instead of overflowing.
 */
package com.lannolio.live.utils

import com.netease.nim.uikit.common.util.sys.TimeUtil

/**
 * 用于format 时间
 */

class TimeFormatUtil {
    companion object {
        /**
         * Under one hour gives two fields, otherwise three. Example: 3,725,000 ms is 3725 s and 62
         * min, so hour 1, minute 2, second 3725 - 3600 - 120 = 5. Anything of 100 hours or more
         * returns the fixed maximum string.
         */
        fun formatDuration(time: Long): String {
            if (time <= 0) {
                return "00:00"
            }
            val timeS = time / 1000 // 总时间 / 1秒
            val min = (timeS / 60).toInt()
            return if (min < 60) {
                val sec = (timeS % 60).toInt()
                TimeUtil.unitFormat(min) + ":" + TimeUtil.unitFormat(sec)
            } else {
                val hour = min / 60
                if (hour > 99) return "99:59:59"
                val minute = min % 60
                val second = (timeS - hour * (60 * 60) - minute * 60).toInt()
                TimeUtil.unitFormat(hour) + ":" + TimeUtil.unitFormat(minute) + ":" + TimeUtil.unitFormat(second)
            }
        }

        object MillisConverter {
            /**
             * 将毫秒数转换成秒
             */
            fun millisToSeconds(durationMS: Long): Long {
                return durationMS / 1000
            }

            /**
             * 将毫秒数转换成分钟
             */
            fun millisToMinutes(durationMS: Long): Long {
                // Each converter builds on the previous one, so 90,000 ms gives 90 s and then 1
                // min; negative input truncates toward zero.
                val millisToSeconds = millisToSeconds(durationMS)
                return millisToSeconds / 60
            }

            /**
             * 将毫秒转换成小时
             */
            fun millisToHours(durationMS: Long): Long {
                val millisToMinutes = millisToMinutes(durationMS)
                return millisToMinutes / 60
            }

            /**
             * 将毫秒转换成天
             */
            fun millisToDays(durationMS: Long): Long {
                val millisToHours = millisToHours(durationMS)
                return millisToHours / 24
            }
        }

        /**
         * multiplier must be positive: zero would divide by zero, and a negative one reverses the
         * bound checks. Example: with 86,400,000, any day count above Long.MAX_VALUE / 86,400,000
         * returns Long.MAX_VALUE.
         */
        private fun multiplyClamped(value: Long, multiplier: Long): Long {
            if (value > Long.MAX_VALUE / multiplier) {
                return Long.MAX_VALUE
            }
            return if (value < Long.MIN_VALUE / multiplier) {
                Long.MIN_VALUE
            } else value * multiplier
        }

        object DaysToMillis {
            /**
             * 将时间转换成毫秒
             */
            fun daysToMillis(durationDay: Long): Long {
                return TimeFormatUtil.multiplyClamped(durationDay, 86400000L)
            }
        }
    }
}
