/*
 * Lists the approval-flow steps of a record: newInstance puts the given list of string maps into
 * the arguments, onCreate reads it back, and onCreateView hands it to Lv_ProcessAdapter for the
 * ListView.
 */
package nari.app.chailvbaoxiao.fragment.xiangqing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.nari.app.chailvbaoxiao.R;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import nari.app.chailvbaoxiao.adapter.other.Lv_ProcessAdapter;

/***
 *
 * 流程的提示
 *
 */
public class Xiang_Process_Frgment extends Fragment {
    

    private ListView lv;
    private List<Map<String, String>> processList;
    private View view;
    /**
     * Casts the list to Serializable so it fits in a Bundle; the list passed in has to be a
     * serializable type, such as ArrayList, or the cast fails.
     */
    public static Xiang_Process_Frgment newInstance(List<Map<String, String>>  list) {
        Xiang_Process_Frgment fragment=new Xiang_Process_Frgment();
        Bundle args = new Bundle();
        args.putSerializable("processList", (Serializable)list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the list under "processList", the key newInstance wrote.
        processList=(List<Map<String, String>>) getArguments().getSerializable("processList");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.frg_process, container, false);
        lv=(ListView)view.findViewById(R.id.lv);
        // The adapter receives the same list object read in onCreate.
        lv.setAdapter(new Lv_ProcessAdapter(processList,getActivity()));
        return view;
    }

}
