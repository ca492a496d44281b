/*
 * Lists the approval flow steps of an attendance record. The adapter is created empty in
 * onCreateView and gets its rows only when setAttendDetailEntity passes it the record's flow info,
 * so that setter must run after the view exists. The list given to newInstance is kept in
 * processList, but the adapter is filled from the record instead.
 */
package com.elrotia.baidu.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elrotia.baidu.R;
import com.elrotia.baidu.adapter.BqProcessAdapter;
import com.elrotia.baidu.entity.AttendDetailEntity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link Bq_Process_Frgment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Bq_Process_Frgment extends Fragment {
    private View view;
    private ListView lv;
    private List<Map<String, String>> processList;
    private String pkId;
    private AttendDetailEntity attendDetailEntity;
    BqProcessAdapter bqProcessAdapter;


    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public void setAttendDetailEntity(AttendDetailEntity attendDetailEntity) {
        this.attendDetailEntity = attendDetailEntity;
        // Replaces the adapter's rows with the record's flow info; bqProcessAdapter is null until
        // onCreateView has run.
        bqProcessAdapter.refreshList(attendDetailEntity.getResultValue().getFlowInfo());
    }

    public Bq_Process_Frgment() {
        // Required empty public constructor
    }


    public static Bq_Process_Frgment newInstance(List<Map<String, String>> processlists) {
        Bq_Process_Frgment f = new Bq_Process_Frgment();
        Bundle args = new Bundle();
        args.putSerializable("processList", (Serializable) processlists);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the arguments bundle exists, which is true when the fragment is made through
        // newInstance.
        processList = (List<Map<String, String>>) getArguments().getSerializable("processList");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.frg_process, container, false);
        lv = (ListView) view.findViewById(R.id.lv);

        // Starts with no rows; the rows come later from setAttendDetailEntity.
        bqProcessAdapter = new BqProcessAdapter(null, getActivity());
        lv.setAdapter(bqProcessAdapter);
        return view;
    }


}
