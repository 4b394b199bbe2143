/*
 * Holds the material types as a list of DataBean, each with its content types. DataBean is
 * Comparable by id, so sorting the list puts the tabs in ascending id order whatever order they
 * arrive in. VideoContentTypesBean implements Parcelable by hand, so writeToParcel and CREATOR
 * must write and read id, contentTypeName and meaning in the same order, or values land in the
 * wrong fields.
 */
package com.veldarex.client.module.dub;

import android.os.Parcel;
import android.os.Parcelable;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * The dubbing material types (the tabs of the material screen), each with its content types (the
 * second row). A content type's meaning tells how its lists are ordered: 1 by heat, else newest.
 */
public class DubPlayTypesBean extends BaseData {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** Ordered by id. */
    public static class DataBean implements Comparable<DataBean> {
        public int id;
        public String text;
        public String icon;
        public List<VideoContentTypesBean> videoContentTypes;

        public int getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public String getIcon() {
            return icon;
        }

        public List<VideoContentTypesBean> getVideoContentTypes() {
            return videoContentTypes;
        }

        @Override
        public int compareTo(DataBean other) {
            // Integer.compare avoids the overflow that subtracting ids could cause. For example,
            // ids 3 and 7 give a negative result, so 3 sorts first.
            return Integer.compare(id, other.id);
        }

        /** Handed to each type's page in its arguments, so it is Parcelable. */
        public static class VideoContentTypesBean implements Parcelable {
            public int id;
            public String contentTypeName;
            public int meaning;

            /**
             * Builds a new bean and reads the three fields back in the order writeToParcel wrote
             * them: int, string, int.
             */
            public static final Creator<VideoContentTypesBean> CREATOR = new Creator<VideoContentTypesBean>() {
                @Override
                public VideoContentTypesBean createFromParcel(Parcel in) {
                    VideoContentTypesBean bean = new VideoContentTypesBean();
                    bean.id = in.readInt();
                    bean.contentTypeName = in.readString();
                    bean.meaning = in.readInt();
                    return bean;
                }

                @Override
                public VideoContentTypesBean[] newArray(int size) {
                    return new VideoContentTypesBean[size];
                }
            };

            public int getId() {
                return id;
            }

            public String getContentTypeName() {
                return contentTypeName;
            }

            public int getMeaning() {
                return meaning;
            }

            @Override
            public int describeContents() {
                // No file descriptors are written, so the flags are 0.
                return 0;
            }

            /**
             * A new field needs a write here and a matching read in createFromParcel at the same
             * position.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(contentTypeName);
                dest.writeInt(meaning);
            }
        }
    }
}
