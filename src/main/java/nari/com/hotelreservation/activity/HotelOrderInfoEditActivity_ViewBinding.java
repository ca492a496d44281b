/*
 * Binds the edit activity's annotated view fields to views in its layout and clears them again.
 * The one-argument constructor uses the window's decor view as the root, and the two-argument one
 * searches a given root. Each lookup finds a view by id and casts it to the field's type. unbind
 * nulls every field the constructor set, so both lists must stay in step when a bound field is
 * added or removed.
 */
package nari.com.hotelreservation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nari.com.hotelreservation.R;

public class HotelOrderInfoEditActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here means the bindings are already
     * cleared.
     */
    private HotelOrderInfoEditActivity target;

    /**
     * The decor view is the root of the whole window, so any id in the content layout is found
     * from it. The layout must be set before this runs.
     */
    @UiThread
    public HotelOrderInfoEditActivity_ViewBinding(HotelOrderInfoEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HotelOrderInfoEditActivity_ViewBinding(HotelOrderInfoEditActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once, naming the field, when the id is absent from the
        // tree or the view has the wrong type.
        target.hotelIcJdmc = Utils.findRequiredViewAsType(source, R.id.hotel_ic_jdmc, "field 'hotelIcJdmc'", ImageView.class);
        target.hotelTvJdmc = Utils.findRequiredViewAsType(source, R.id.hotel_tv_jdmc, "field 'hotelTvJdmc'", TextView.class);
        target.hotelTvInputJdmc = Utils.findRequiredViewAsType(source, R.id.hotel_tv_input_jdmc, "field 'hotelTvInputJdmc'", TextView.class);
        target.hotelIcSj = Utils.findRequiredViewAsType(source, R.id.hotel_ic_sj, "field 'hotelIcSj'", ImageView.class);
        target.hotelTvSj = Utils.findRequiredViewAsType(source, R.id.hotel_tv_sj, "field 'hotelTvSj'", TextView.class);
        target.hotelTvInputRzsj = Utils.findRequiredViewAsType(source, R.id.hotel_tv_input_rzsj, "field 'hotelTvInputRzsj'", TextView.class);
        target.hotelTvInputLdsj = Utils.findRequiredViewAsType(source, R.id.hotel_tv_input_ldsj, "field 'hotelTvInputLdsj'", TextView.class);
        target.hotelTvInputSj = Utils.findRequiredViewAsType(source, R.id.hotel_tv_input_sj, "field 'hotelTvInputSj'", LinearLayout.class);
        target.hotelIcFx = Utils.findRequiredViewAsType(source, R.id.hotel_ic_fx, "field 'hotelIcFx'", ImageView.class);
        target.hotelTvFx = Utils.findRequiredViewAsType(source, R.id.hotel_tv_fx, "field 'hotelTvFx'", TextView.class);
        target.hotelTvInputFx = Utils.findRequiredViewAsType(source, R.id.hotel_tv_input_fx, "field 'hotelTvInputFx'", TextView.class);
        target.hotelIcFs = Utils.findRequiredViewAsType(source, R.id.hotel_ic_fs, "field 'hotelIcFs'", ImageView.class);
        target.hotelTvFs = Utils.findRequiredViewAsType(source, R.id.hotel_tv_fs, "field 'hotelTvFs'", TextView.class);
        target.hotelTvInputFs = Utils.findRequiredViewAsType(source, R.id.hotel_tv_input_fs, "field 'hotelTvInputFs'", TextView.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        target.hotelButtonSave = Utils.findRequiredViewAsType(source, R.id.hotel_button_save, "field 'hotelButtonSave'", Button.class);
    }

    /**
     * A second call throws IllegalStateException, because the first call has already nulled
     * target.
     */
    @Override
    @CallSuper
    public void unbind() {
        HotelOrderInfoEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the method is not a valid reentry point once it
        // has started.
        this.target = null;

        // Nulling each field drops the activity's references to its views after unbind.
        target.hotelIcJdmc = null;
        target.hotelTvJdmc = null;
        target.hotelTvInputJdmc = null;
        target.hotelIcSj = null;
        target.hotelTvSj = null;
        target.hotelTvInputRzsj = null;
        target.hotelTvInputLdsj = null;
        target.hotelTvInputSj = null;
        target.hotelIcFx = null;
        target.hotelTvFx = null;
        target.hotelTvInputFx = null;
        target.hotelIcFs = null;
        target.hotelTvFs = null;
        target.hotelTvInputFs = null;
        target.etMoney = null;
        target.hotelButtonSave = null;
    }
}
