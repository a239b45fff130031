/*
 * Shared integer codes: handler states 0 to 3, and server codes around CORRECT_CODE 1000, which
 * AppDataHelper treats as the success code; for example NOT_LOGIN_IN is 1001, STORES_NOT_LOGIN_IN
 * 1002, PASSWORD_ERR 1006.
 */
package com.belrotia.androidshenzan.util.http;

public interface HttpStatus {
    public static String CODE = "code";
    public static int HANDLER_WHAT_SUCCESS = 0;
    public static int HANDLER_WHAT_ERROR = HANDLER_WHAT_SUCCESS + 1;
    public static int HANDLER_WHAT_NOT_LOGIN = HANDLER_WHAT_SUCCESS + 2;
    public static int HANDLER_WHAT_NULL = HANDLER_WHAT_SUCCESS + 3;
    public static int CORRECT_CODE = 1000;
    public static int NOT_LOGIN_IN = CORRECT_CODE + 1;
    public static int STORES_NOT_LOGIN_IN = CORRECT_CODE + 2;
    public static int LOTTERY_NOT_DRAWN = NOT_LOGIN_IN + 2;
    public static int PASSWORD_ERR = NOT_LOGIN_IN + 5;
    public static int SEND_BALANCE_CODE = NOT_LOGIN_IN + 4;
    public static int TRANSFER_SET_AMOUNT = NOT_LOGIN_IN + 10;
    public static int SEND_CHOOSE_ADDRESS_CODE = NOT_LOGIN_IN + 6;
    /**
     * The RETURN_* values sit 2005 to 2011 above 1000, giving 3005, 3006, 3011 and 3007.
     */
    public static int RETURN_BALANCE_CODE = CORRECT_CODE + 2005;
    public static int RETURN_WITHDRAWALS_CODE = CORRECT_CODE + 2006;
    public static int RETURN_TRANSFER_SET_AMOUNT = CORRECT_CODE + 2011;
    public static int RETURN_CHOOSE_ADDRESS_CODE = CORRECT_CODE + 2007;
    public static int UPLOAD_INIT_PROCESS = 2004;
    public static int UPLOAD_IN_PROCESS = 2005;
    public static int UPLOAD_FILE_DONE = 2002;
}
