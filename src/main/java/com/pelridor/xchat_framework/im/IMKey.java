/*
 * String keys naming the fields of IM messages, shared by the beans that parse them.
 */
package com.pelridor.xchat_framework.im;

public interface IMKey {
    public static final String content = "content";
    public static final String custom = "custom";
    public static final String data = "data";
    public static final String errdata = "errdata";
    public static final String errmsg = "errmsg";
    /**
     * errno, errmsg and errdata are read from inside the res_data object by
     * IMReportBean.ReportData.
     */
    public static final String errno = "errno";
    public static final String id = "";
    public static final String member = "member";
    public static final String member_list = "member_list";
    public static final String req_data = "req_data";
    /**
     * Key of the response payload that IMMsgBean keeps as resData.
     */
    public static final String res_data = "res_data";
    public static final String route = "route";
}
