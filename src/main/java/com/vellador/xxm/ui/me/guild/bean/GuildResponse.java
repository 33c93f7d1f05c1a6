/*
 * Carries a code, a message and an optional UnionInfo payload between Android components as a
 * Parcelable. Each of the three nested levels (GuildResponse, UnionInfo, ApplyRecord) writes its
 * fields in a fixed order in writeToParcel and reads them back in the same order in its Parcel
 * constructor, which its CREATOR calls. GuildResponse writes its UnionInfo with writeParcelable,
 * and UnionInfo does the same for its ApplyRecord, so unparceling the outer object rebuilds the
 * whole tree. The no-arg constructors and setters let the objects also be filled field by field.
 */
package com.vellador.xxm.ui.me.guild.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GuildResponse implements Parcelable {

    private int code;
    /**
     * May be null. writeParcelable stores a null marker for it and readParcelable returns null, so
     * callers of getData() must check before use.
     */
    private UnionInfo data;
    private String message;

    /**
     * Leaves code at 0 and data and message at null until the setters run.
     */
    public GuildResponse() {
    }

    public int getCode() {
        return code;
    }

    public UnionInfo getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(UnionInfo dataBean) {
        this.data = dataBean;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns 0 because no field at any nesting level holds a file descriptor, so the
     * CONTENTS_FILE_DESCRIPTOR bit is not needed.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.message);
    }

    /**
     * Reads the fields back in write order (int, Parcelable, String). UnionInfo's class loader is
     * passed so readParcelable can resolve the nested class and its CREATOR.
     */
    protected GuildResponse(Parcel in) {
        this.code = in.readInt();
        this.data = in.readParcelable(UnionInfo.class.getClassLoader());
        this.message = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild a GuildResponse
     * from a Parcel. newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<GuildResponse> CREATOR = new Parcelable.Creator<GuildResponse>() {
        @Override
        public GuildResponse createFromParcel(Parcel source) {
            return new GuildResponse(source);
        }

        @Override
        public GuildResponse[] newArray(int size) {
            return new GuildResponse[size];
        }
    };

    /**
     * Payload with unionRole, unionBank, unionImage, unionName, unionErbanNo, joinTime and an
     * optional ApplyRecord. It is a static nested class, so it can be created and parceled without
     * an enclosing GuildResponse.
     */
    public static class UnionInfo implements Parcelable {

        private int unionRole;
        private int unionBank;
        private String unionImage;
        private String unionName;
        private int unionErbanNo;
        private long joinTime;
        private ApplyRecord applyRecord;

        /**
         * All ints and joinTime start at 0, and the strings and applyRecord start at null.
         */
        public UnionInfo() {
        }

        public ApplyRecord getApplyRecord() {
            return applyRecord;
        }

        public long getJoinTime() {
            return joinTime;
        }

        public int getUnionBank() {
            return unionBank;
        }

        public int getUnionErbanNo() {
            return unionErbanNo;
        }

        public String getUnionImage() {
            return unionImage;
        }

        public String getUnionName() {
            return unionName;
        }

        public int getUnionRole() {
            return unionRole;
        }

        public void setApplyRecord(ApplyRecord applyRecord) {
            this.applyRecord = applyRecord;
        }

        public void setJoinTime(long joinTime) {
            this.joinTime = joinTime;
        }

        public void setUnionBank(int unionBank) {
            this.unionBank = unionBank;
        }

        public void setUnionErbanNo(int unionErbanNo) {
            this.unionErbanNo = unionErbanNo;
        }

        public void setUnionImage(String unionImage) {
            this.unionImage = unionImage;
        }

        public void setUnionName(String unionName) {
            this.unionName = unionName;
        }

        public void setUnionRole(int unionRole) {
            this.unionRole = unionRole;
        }

        /**
         * Prints every field. The nested ApplyRecord appears through its own toString, or as null
         * when absent.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "unionRole=" + unionRole +
                    ", unionBank=" + unionBank +
                    ", unionImage='" + unionImage + '\'' +
                    ", unionName='" + unionName + '\'' +
                    ", unionErbanNo=" + unionErbanNo +
                    ", joinTime=" + joinTime +
                    ", applyRecord=" + applyRecord +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.unionRole);
            dest.writeInt(this.unionBank);
            dest.writeString(this.unionImage);
            dest.writeString(this.unionName);
            dest.writeInt(this.unionErbanNo);
            dest.writeLong(this.joinTime);
            dest.writeParcelable(this.applyRecord, flags);
        }

        /**
         * Reads in the order writeToParcel wrote. joinTime uses readLong to match writeLong, and
         * applyRecord comes back null when a null was written.
         */
        protected UnionInfo(Parcel in) {
            this.unionRole = in.readInt();
            this.unionBank = in.readInt();
            this.unionImage = in.readString();
            this.unionName = in.readString();
            this.unionErbanNo = in.readInt();
            this.joinTime = in.readLong();
            this.applyRecord = in.readParcelable(ApplyRecord.class.getClassLoader());
        }

        /**
         * Lets readParcelable in GuildResponse rebuild a UnionInfo. createFromParcel delegates to
         * the Parcel constructor.
         */
        public static final Parcelable.Creator<UnionInfo> CREATOR = new Parcelable.Creator<UnionInfo>() {
            @Override
            public UnionInfo createFromParcel(Parcel source) {
                return new UnionInfo(source);
            }

            @Override
            public UnionInfo[] newArray(int size) {
                return new UnionInfo[size];
            }
        };

        /**
         * Flat record of ten int, long and String fields with no nested Parcelable, so its parcel
         * layout is one fixed sequence.
         */
        public static class ApplyRecord implements Parcelable {

            private int applyStatus;
            private String cardId;
            private long createTime;
            private int id;
            private String phone;
            private String realName;
            private String remark;
            private int uid;
            private int unionId;
            private long updateTime;

            public ApplyRecord() {
            }

            public int getApplyStatus() {
                return applyStatus;
            }

            public String getCardId() {
                return cardId;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getId() {
                return id;
            }

            public String getPhone() {
                return phone;
            }

            public String getRealName() {
                return realName;
            }

            public String getRemark() {
                return remark;
            }

            public int getUid() {
                return uid;
            }

            public int getUnionId() {
                return unionId;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setApplyStatus(int applyStatus) {
                this.applyStatus = applyStatus;
            }

            public void setCardId(String cardId) {
                this.cardId = cardId;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public void setUnionId(int unionId) {
                this.unionId = unionId;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * Concatenation turns null strings into the text null, so toString never fails on
             * unset fields.
             */
            @Override
            public String toString() {
                return "ApplyRecordBean{" +
                        "applyStatus=" + applyStatus +
                        ", cardId='" + cardId + '\'' +
                        ", createTime=" + createTime +
                        ", id=" + id +
                        ", phone='" + phone + '\'' +
                        ", realName='" + realName + '\'' +
                        ", remark='" + remark + '\'' +
                        ", uid=" + uid +
                        ", unionId=" + unionId +
                        ", updateTime=" + updateTime +
                        '}';
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.applyStatus);
                dest.writeString(this.cardId);
                dest.writeLong(this.createTime);
                dest.writeInt(this.id);
                dest.writeString(this.phone);
                dest.writeString(this.realName);
                dest.writeString(this.remark);
                dest.writeInt(this.uid);
                dest.writeInt(this.unionId);
                dest.writeLong(this.updateTime);
            }

            /**
             * Ten reads mirroring writeToParcel. A String written as null reads back as null.
             */
            protected ApplyRecord(Parcel in) {
                this.applyStatus = in.readInt();
                this.cardId = in.readString();
                this.createTime = in.readLong();
                this.id = in.readInt();
                this.phone = in.readString();
                this.realName = in.readString();
                this.remark = in.readString();
                this.uid = in.readInt();
                this.unionId = in.readInt();
                this.updateTime = in.readLong();
            }

            /**
             * Used by readParcelable in UnionInfo. newArray only allocates.
             */
            public static final Parcelable.Creator<ApplyRecord> CREATOR = new Parcelable.Creator<ApplyRecord>() {
                @Override
                public ApplyRecord createFromParcel(Parcel source) {
                    return new ApplyRecord(source);
                }

                @Override
                public ApplyRecord[] newArray(int size) {
                    return new ApplyRecord[size];
                }
            };

        }

    }

}
