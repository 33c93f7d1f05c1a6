package com.vellador.xxm.ui.me.guild.bean;

import java.util.List;

/** The unions a user may apply to join: the answer's code and message, and a page of unions. */
public class AnchorApplyBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** One union: its id, number, name, image and member count. */
    public static class DataBean {
        private long id;
        private String unionErbanNo;
        private String unionName;
        private String unionImage;
        private int unionNum;

        public long getId() {
            return id;
        }

        public String getUnionErbanNo() {
            return unionErbanNo;
        }

        public String getUnionName() {
            return unionName;
        }

        public String getUnionImage() {
            return unionImage;
        }

        public int getUnionNum() {
            return unionNum;
        }
    }
}
