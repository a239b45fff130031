package com.aituling.uipickview.view;

/**
 * Stand-in for uipickview's wheel set of a time picker: YEAR_MONTH shows a year and a month wheel.
 */
public enum WheelTimeType {
    YEAR_MONTH
}
