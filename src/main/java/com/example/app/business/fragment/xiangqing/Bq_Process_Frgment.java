/*
 * Lists the approval flow steps of a make-up attendance record. The list view and its adapter are
 * created in onCreateView with no data. Rows arrive only when the parent calls
 * setAttendDetailEntity, which hands the entity's flow info to the adapter. newInstance also
 * stores a serialized list of maps under "processList", which onCreate reads back.
 */
package com.example.app.business.fragment.xiangqing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.app.business.R;
import com.example.app.business.adapter.BqProcessAdapter;
import com.elrotia.baidu.entity.AttendDetailEntity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class Bq_Process_Frgment extends Fragment {
    private ListView lv;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.frg_process, container, false);
        lv = (ListView) view.findViewById(R.id.lv);
        //adapter
        bqProcessAdapter = new BqProcessAdapter(null, getActivity());
        lv.setAdapter(bqProcessAdapter);

        return view;
    }

    private String pkId;//pkid
    public void setPkId(String pkId) {
        this.pkId = pkId;
    }
    private AttendDetailEntity attendDetailEntity;
    BqProcessAdapter bqProcessAdapter;

    /**
     * Must be called after onCreateView, since bqProcessAdapter is created only there and is null
     * before that.
     */
    public void setAttendDetailEntity(AttendDetailEntity attendDetailEntity) {
        this.attendDetailEntity = attendDetailEntity;
        bqProcessAdapter.refreshList(attendDetailEntity.getResultValue().getFlowInfo());
    }

    private List<Map<String, String>> processList;

    public Bq_Process_Frgment() {
        // Required empty public constructor
    }


    public static Bq_Process_Frgment newInstance(List<Map<String, String>> processlists) {
        Bq_Process_Frgment f = new Bq_Process_Frgment();
        Bundle args = new Bundle();
        args.putSerializable("processList", (Serializable) processlists);//List<Map<String,String>>
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is dereferenced directly, so this fragment has to be created through
        // newInstance rather than the bare constructor.
        processList = (List<Map<String, String>>) getArguments().getSerializable("processList");
    }



}
