package nari.mip.console.contact.bean;

import java.util.List;

/**
 * Answer of address_book/rest/personController/searchPerson: one page of the people found.
 */
public class SearchContactPersonBean {

    private List<ContactTreeBean.ResultValueBean.PersonListBean> resultValue;

    public List<ContactTreeBean.ResultValueBean.PersonListBean> getResultValue() {
        return resultValue;
    }
}
