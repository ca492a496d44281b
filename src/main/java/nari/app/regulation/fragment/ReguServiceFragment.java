/*
 * Lists three staff-service topics and, on a tap, opens the same ReguMedicalAcctivity for each of
 * them, telling it which topic through the "type" extra.
 */
package nari.app.regulation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import nari.app.regulation.R;
import nari.app.regulation.activity.ReguMedicalAcctivity;

/**
 * Topics of the services for staff; an entry opens its rules, the entry's name being the table type
 * that the rules screen asks for.
 */
public class ReguServiceFragment extends Fragment {

    /**
     * Each string is both the row text and the value sent as "type", so renaming an entry also
     * changes what the receiving screen is asked to load.
     */
    private final String[] types = {"医疗保险", "住房公积金", "员工体检"};

    public static ReguServiceFragment newInstance() {
        return new ReguServiceFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.regu_menu_fragment, container, false);
        ListView listView = (ListView) view.findViewById(R.id.regu_menu_list);
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.regu_menu_item, R.id.regu_menu_name, types));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One target screen serves every entry and only the extra differs; e.g. position 2
                // sends "员工体检".
                Intent intent = new Intent(getActivity(), ReguMedicalAcctivity.class);
                intent.putExtra("type", types[position]);
                startActivity(intent);
            }
        });
        return view;
    }
}
