/*
 * Mirrors a paged list reply with the same outer fields as the other list bean; its items carry
 * applicant, visitor and record flag fields, each kept as a String.
 */
package console.nari.mylibrary.bean;

import java.io.Serializable;
import java.util.List;

public class ZYFKListBean implements Serializable {

    public boolean successful;
    public ResultValueBean resultValue;
    public String errorPage;
    public String type;
    public String resultHint;

    public static class ResultValueBean implements Serializable {

        public int itemCount;
        public List<String> dicts;
        /**
         * Both nested classes are Serializable like the outer one, so a whole reply or a single
         * item can be put into a Bundle or Intent.
         */
        public List<ItemsBean> items;

        public static class ItemsBean implements Serializable {

            /**
             * Every field is a String, so any number or date keeps the text form the reply uses
             * and must be converted by whoever reads it.
             */
            public String visitSex;
            public String visitCard;
            public String carNos;
            public String id;
            public String applyDate;
            public String applyDepartment;
            public String applyPhone;
            public String modifyTime;
            public String dataType;
            public String mxVirtualId;
            public String visitCompany;
            public String syncFlag;
            public String applyName;
            public String deleteFlag;
            public String applyJobNo;
            public String visitPhone;
            public String createTime;
            public String visitName;
            public String remark;
        }
    }
}
