/*
 * Lists three menu entries in a ListView and, on a tap, starts the screen paired with that entry,
 * passing the entry's displayed name along as the "type" extra.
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
import nari.app.regulation.activity.ReguInfoInnerAcctivity;
import nari.app.regulation.activity.ReguInfoOuterqAcctivity;
import nari.app.regulation.activity.ReguInfoTicketActivity;

/**
 * Travel standards and invoice details: each entry opens its look-up screen.
 */
public class ReguInfoFragment extends Fragment {

    /**
     * names and screens are parallel arrays: the entry at a position opens the activity at the
     * same position, so both must change together and keep equal length.
     */
    private final String[] names = {"国内差旅", "国际差旅", "开票信息"};
    private final Class<?>[] screens = {ReguInfoInnerAcctivity.class, ReguInfoOuterqAcctivity.class,
            ReguInfoTicketActivity.class};

    public static ReguInfoFragment newInstance() {
        return new ReguInfoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.regu_menu_fragment, container, false);
        ListView listView = (ListView) view.findViewById(R.id.regu_menu_list);
        // ArrayAdapter writes each name into the regu_menu_name view of a regu_menu_item row in
        // array order, so a tapped row's position is also its index in both arrays.
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.regu_menu_item, R.id.regu_menu_name, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), screens[position]);
                // The receiving screen gets the displayed name under "type"; e.g. position 1 sends
                // "国际差旅" to ReguInfoOuterqAcctivity.
                intent.putExtra("type", names[position]);
                startActivity(intent);
            }
        });
        return view;
    }
}
