/*
 * Shows the nearby-station layout, closes when the back area is tapped, and reads four launch
 * extras into fields: fromType, near_by, search and address. The search flag and address are
 * stored in public fields, so code outside the class can read them.
 */
package nari.app.realtimebus.activity;

import android.os.Bundle;
import android.view.View;

import nari.app.realtimebus.R;
import nari.com.baselibrary.BaseActivity;

public class ActivityNearBy extends BaseActivity implements View.OnClickListener{


    private View backView;
    private int fromType;
    private boolean near_by;
    public boolean fromSearch;
    public  String address;

    @Override
    public void init(Bundle savedInstanceState) {
        fromType=getIntent().getIntExtra("fromType",0);
        near_by=getIntent().getBooleanExtra("near_by",false);
        fromSearch=getIntent().getBooleanExtra("search",false);
        address=getIntent().getStringExtra("address");
        setContentView(R.layout.activity_nearby_station);
        backView= findViewById(R.id.layBack);
        listener();
    }

    private void listener() {
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v==backView){
            finish();
        }
    }
}
