/*
 * A reply envelope listing people, each with an id, a name and a selected flag. Each person is
 * Parcelable, writing and reading those three values in a fixed order so it can pass between
 * screens in an Intent.
 */
package nari.app.newclientservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DisposePerson_Bean {
    private boolean successful;
    private String resultHint;
    private List<ResultValueBean> resultValue;

    public List<ResultValueBean> getResultValue() {
        return resultValue;
    }

    /**
     * One person who can handle an order; travels between the pickers as a Parcelable.
     */
    public static class ResultValueBean implements Parcelable {
        private String id;
        private String name;
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public int describeContents() {
            // Zero means the bean carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            // The flag is written as one byte, 1 or 0, and read back as true for any non-zero
            // byte.
            dest.writeByte((byte) (selected ? 1 : 0));
        }

        public static final Creator<ResultValueBean> CREATOR = new Creator<ResultValueBean>() {
            @Override
            public ResultValueBean createFromParcel(Parcel in) {
                // Reads in the same order writeToParcel writes: id, then name, then the flag.
                // Changing one order without the other mixes up the fields.
                ResultValueBean bean = new ResultValueBean();
                bean.id = in.readString();
                bean.name = in.readString();
                bean.selected = in.readByte() != 0;
                return bean;
            }

            @Override
            public ResultValueBean[] newArray(int size) {
                return new ResultValueBean[size];
            }
        };
    }
}
