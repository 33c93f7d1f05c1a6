// Stand-in for the NetEase IM SDK: result codes of SDK calls.
package com.netease.nimlib.sdk;

public interface ResponseCode {
    int RES_SUCCESS = 200;
    int RES_EUNAUTHORIZED = 302;
    int RES_ENONEXIST = 404;
    int RES_ETIMEOUT = 408;
    int RES_EPARAM = 414;
    int RES_IN_BLACK_LIST = 7101;
    int RES_EXCEPTION = 1000;
    int RES_ENOT_LOGIN = 1001;
}
