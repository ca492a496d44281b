/*
 * Inflates two tappable labels and sends both to one handler. The handler opens
 * ResponsibilityActivity with an int "position" extra that says which label was tapped.
 */
package com.evmeren.app.honesty_risk_prevention.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evmeren.app.honesty_risk_prevention.R;
import com.evmeren.app.honesty_risk_prevention.activity.ResponsibilityActivity;

/**
 * The "two responsibilities" page: the subject duty (position 0) and the supervision duty
 * (position 1), each opening its duty list.
 */
public class Two_Responsibility_Fragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View v = inflater.inflate(R.layout.fragment_two_responsibility, container, false);
        v.findViewById(R.id.tv_zhuti_responsibility).setOnClickListener(this);
        v.findViewById(R.id.tv_jiandu_responsibility).setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(getActivity(), ResponsibilityActivity.class);
        // Only the subject-duty label gives 0; every other view registered here, which is the
        // supervision label, gives 1.
        intent.putExtra("position", view.getId() == R.id.tv_zhuti_responsibility ? 0 : 1);
        startActivity(intent);
    }
}
