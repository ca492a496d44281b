package nari.mip.console.contact.bean;

import java.util.List;

/**
 * Answer of address_book/rest/personController/searchCom: one page of the units found.
 */
public class SearchContactDepBean {

    private List<ContactTreeBean.ResultValueBean.DepListBean> resultValue;

    public List<ContactTreeBean.ResultValueBean.DepListBean> getResultValue() {
        return resultValue;
    }
}
