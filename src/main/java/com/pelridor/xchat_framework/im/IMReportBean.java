/*
 * Extends the message envelope by splitting its response payload into error code, error message,
 * error details and data, exposed through a ReportData.
 */
package com.pelridor.xchat_framework.im;

import com.pelridor.xchat_framework.util.util.ConfigData;

public class IMReportBean extends IMMsgBean {
    /**
     * Field initializers run after the superclass constructor returns, so resData is already
     * parsed when this line runs.
     */
    private ReportData reportData = new ReportData(super.getResData());

    public IMReportBean(String res) {
        super(res);
    }

    public ReportData getReportData() {
        return this.reportData;
    }

    @Override
    public String toString() {
        return "IMReportBean{reportData=" + this.reportData + "" + super.getId() + ", route='" + super.getRoute() + "', resData=" + super.getResData() + '}';
    }

    public IMReportBean(ConfigData reissue) {
        super(reissue);
    }

    public class ReportData {
        public ConfigData data;
        public int errno;
        public String errmsg;
        public ConfigData errdata;

        public ReportData(ConfigData configData) {
            // When resData is null, errno stays 0 and errmsg, errdata and data stay null.
            if (configData != null) {
                this.errno = configData.getInt(IMKey.errno);
                this.errmsg = configData.getString(IMKey.errmsg);
                this.errdata = configData.getObject(IMKey.errdata);
                this.data = configData.getObject("data");
            }
        }
    }
}
