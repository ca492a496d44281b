package nari.app.purchasing_management.bean;

/**
 * One row of the signer picker: viewType 0 holds a DepartBean.ResultValueBean.OrgListBean,
 * 1 a RecentSignerBean.ResultValueBean.
 */
public class DepartTypeBean {
    private int viewType;
    private Object object;

    public DepartTypeBean(int viewType, Object object) {
        this.viewType = viewType;
        this.object = object;
    }

    public int getViewType() {
        return viewType;
    }

    public Object getObject() {
        return object;
    }
}
