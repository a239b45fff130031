/*
 * Callback contract for parsed responses: state is SUCCESS (5), CONTENT_ERR (6), PARAM_ERR (7) or
 * ERR (-1).
 */
package com.belrotia.androidshenzan.util.http;

public interface AppDataBeanInterface<T> {
    static final int SUCCESS = HttpStatus.HANDLER_WHAT_SUCCESS + 5;
    static final int CONTENT_ERR = HttpStatus.HANDLER_WHAT_SUCCESS + 6;
    static final int PARAM_ERR = SUCCESS + 2;
    static final int ERR = HttpStatus.HANDLER_WHAT_SUCCESS - 1;

    public void hasData(int state, String msg, T bean);
}
