/*
 * Helpers that keep a list of dispose-person beans in step with a request bean and a text view.
 * The selected flag on each DisposePerson_Bean.ResultValueBean is the shared state:
 * OneDiaposeSelect flips it, and the other two methods read it to build request params. Both
 * readers walk the list in order, so the output keeps the list's order.
 */
package nari.app.newclientservice.biz;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nari.app.newclientservice.bean.DisposePerson_Bean;
import nari.app.newclientservice.bean.Gdfl_Pf_Bj_Th_RequestBean;

public class DisposeSelectBiz {

    /**
     * Changes the bean in place, so every holder of the same bean sees the new state; the return
     * value is true in every case and carries no information.
     */
    public static boolean OneDiaposeSelect(DisposePerson_Bean.ResultValueBean disposePersonBean){
        disposePersonBean.setSelected(!disposePersonBean.isSelected());
        return true;
    }

    /**
     * Builds a new Param with id and name for each selected entry. If nothing is selected the
     * result is an empty list, not null; a null input list throws NullPointerException at size().
     */
    public static ArrayList<Gdfl_Pf_Bj_Th_RequestBean.Param> getSelectedDisposePersonList(List<DisposePerson_Bean.ResultValueBean> disposePersonList){
        ArrayList<Gdfl_Pf_Bj_Th_RequestBean.Param> params = new ArrayList<>();
        for (int i = 0; i < disposePersonList.size(); i++) {
            if(disposePersonList.get(i).isSelected()){
                Gdfl_Pf_Bj_Th_RequestBean.Param param = new Gdfl_Pf_Bj_Th_RequestBean.Param();
                param.setId(disposePersonList.get(i).getId());
                param.setName(disposePersonList.get(i).getName());
                params.add(param);
            }
        }
        return params;
    }

    /**
     * Joins selected names with commas, e.g. with A, B and C where A and C are selected, the text
     * becomes "A,C" and the params hold two entries. With nothing selected the view is cleared to
     * "" and the params become an empty list.
     */
    public static void setDisposeData(List<DisposePerson_Bean.ResultValueBean> disposePersonBeanList, Gdfl_Pf_Bj_Th_RequestBean gdflPfBjThRequestBean,TextView tvPerson){
        String disposePersons = "";
        ArrayList<Gdfl_Pf_Bj_Th_RequestBean.Param> paramList = new ArrayList<>();
        for (int i = 0; i < disposePersonBeanList.size(); i++) {
            if(disposePersonBeanList.get(i).isSelected()){
                // Chooses between starting the text and appending with a comma. If a selected
                // entry's name is null or empty, the text stays empty, so the next name replaces
                // it without a comma; that entry still gets a Param.
                if(TextUtils.isEmpty(disposePersons)){
                    disposePersons = disposePersonBeanList.get(i).getName();
                }else {
                    disposePersons = disposePersons + "," + disposePersonBeanList.get(i).getName();
                }
                Gdfl_Pf_Bj_Th_RequestBean.Param param = new Gdfl_Pf_Bj_Th_RequestBean.Param();
                param.setId(disposePersonBeanList.get(i).getId());
                param.setName(disposePersonBeanList.get(i).getName());
                paramList.add(param);
            }
        }
        tvPerson.setText(disposePersons);
        // Replaces the request bean's whole params list rather than adding to it, so earlier
        // selections are not kept.
        gdflPfBjThRequestBean.setParams(paramList);
    }
}
