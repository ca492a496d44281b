/*
 * Wraps the platform alert dialog as a centred pick-list. The constructor shows the dialog at once
 * and swaps in a custom layout, and setTitle fills its title view. setDateList loads strings into
 * its list, so that tapping a row writes that row's text into a caller-supplied TextView and
 * closes the dialog.
 */
package nari.app.chailvbaoxiao.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.example.nari.app.chailvbaoxiao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlertDialog {
	android.app.AlertDialog ad;
	ListView dialog_list;
	TextView tx_title;
	Context context;

	public AlertDialog(Context context) {
		this.context = context;
		ad = new android.app.AlertDialog.Builder(context).create();
		// show() comes before setContentView because the platform dialog builds its own content
		// when first shown, and that would replace a layout set earlier.
		ad.show();
		Window window = ad.getWindow();
		window.setWindowAnimations(R.style.mystyle);
		window.setContentView(R.layout.alertdialog);
		window.setGravity(Gravity.CENTER);
		dialog_list = (ListView) window.findViewById(R.id.dialog_list);
		tx_title = (TextView) window.findViewById(R.id.dialog_title);

	}

	public void setTitle(String title) {
		tx_title.setText(title);
	}

	public void setDateList(String[] DataList, final TextView value) {
		final List<Map<String, Object>> listems = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < DataList.length; i++) {
			Map<String, Object> listem = new HashMap<String, Object>();
			// Each string goes under the key "name", which the adapter below binds to the tv_item
			// view; the click handler reads the same key back by position.
			listem.put("name", DataList[i]);
			listems.add(listem);
		}
		SimpleAdapter simpleAda = new SimpleAdapter(context, listems,
				R.layout.alertdialog_listitem, new String[] { "name" },
				new int[] { R.id.tv_item });
		dialog_list.setAdapter(simpleAda);
		dialog_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				String textString = listems.get(position).get("name")
						.toString();
				value.setText(textString);
				dismiss();
			}
		});
	}

	public void dismiss() {
		ad.dismiss();
	}
}
