package nari.mip.console.contact.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of address_book/rest/depTreeController/getTree and getZzjg: the sub-departments and the people of
 * one department. Serializable, because the people picked are handed on as an Intent extra.
 */
public class ContactTreeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ResultValueBean resultValue;

    public ResultValueBean getResultValue() {
        return resultValue;
    }

    public static class ResultValueBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private List<DepListBean> depList;
        private List<PersonListBean> personList;

        public List<DepListBean> getDepList() {
            return depList;
        }

        public List<PersonListBean> getPersonList() {
            return personList;
        }

        public static class DepListBean implements Serializable {

            private static final long serialVersionUID = 1L;

            private String depId;
            private String depName;
            private String depLinkId;

            public String getDepId() {
                return depId;
            }

            public void setDepId(String depId) {
                this.depId = depId;
            }

            public String getDepName() {
                return depName;
            }

            public void setDepName(String depName) {
                this.depName = depName;
            }

            public String getDepLinkId() {
                return depLinkId;
            }

            /** One department however often it is sent: the pickers keep their choices in maps and lists of these. */
            @Override
            public boolean equals(Object o) {
                return o instanceof DepListBean && String.valueOf(depId).equals(String.valueOf(((DepListBean) o).depId));
            }

            @Override
            public int hashCode() {
                return String.valueOf(depId).hashCode();
            }
        }

        public static class PersonListBean implements Serializable {

            private static final long serialVersionUID = 1L;

            private String personId;
            private String personName;
            private String personTitle;
            private String personOffice;
            private String personMobile;
            private String personMail;
            private String personDepId;
            private String depFull;

            public String getPersonId() {
                return personId;
            }

            public void setPersonId(String personId) {
                this.personId = personId;
            }

            public String getPersonName() {
                return personName;
            }

            public void setPersonName(String personName) {
                this.personName = personName;
            }

            public String getPersonTitle() {
                return personTitle;
            }

            public void setPersonTitle(String personTitle) {
                this.personTitle = personTitle;
            }

            public String getPersonOffice() {
                return personOffice;
            }

            public void setPersonOffice(String personOffice) {
                this.personOffice = personOffice;
            }

            public String getPersonMobile() {
                return personMobile;
            }

            public void setPersonMobile(String personMobile) {
                this.personMobile = personMobile;
            }

            public String getPersonMail() {
                return personMail;
            }

            public String getPersonDepId() {
                return personDepId;
            }

            public String getDepFull() {
                return depFull;
            }

            /** One person however often it is sent: the pickers keep their choices in maps and lists of these. */
            @Override
            public boolean equals(Object o) {
                return o instanceof PersonListBean && String.valueOf(personId).equals(String.valueOf(((PersonListBean) o).personId));
            }

            @Override
            public int hashCode() {
                return String.valueOf(personId).hashCode();
            }
        }
    }
}
