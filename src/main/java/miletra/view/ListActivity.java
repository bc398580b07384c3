/*
 * Shows one of three fixed text lists, picked by the integer "num" extra of the launching intent,
 * and turns a tapped row into a new "num" for ContextActivity. onCreate reads that number, styles
 * the header, fills the shared row list from bslf, wclf or ask, and binds it through a
 * SimpleAdapter. It then attaches the click listener that matches the same number. Long-pressing
 * the bottom text view opens a one-item dialog whose selection starts a phone call.
 */
package miletra.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import miletra.view.four.ContextActivity;

public class ListActivity extends Activity {

	ListView lv;

	TextView text;

	TextView textphone;
	/**
	 * Rows shown when num is 31; row positions 0 to 7 map to ContextActivity num 20 to 27 in the
	 * matching listener, so reordering or adding entries here means editing that switch too.
	 */
	private String[] bslf = new String[] { "1\ufffd\ufffd\ufffd\ufffd\u05f5\u01e3\ufffd\ufffd", "2\ufffd\ufffd\ufffd\ufffd\ufffd",
			"3\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", "4\ufffd\ufffd\ufffd\ufffd\u04a9\u0468\u03bb\u05e2\ufffd\ufffd",
			"5\ufffd\ufffd\u0421\ufffd\ubd76",
			"6\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u05b7\ufffd\ufffd\ufffd\u03bb",
			"7\ufffd\ufffd\ufffd\ufffd\u04a9\ufffd\ufffd\ufffd\ufffd\ufffd\u01a1\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03ba\ufffd\u05a2",
			"8\ufffd\ufffd\u04a9\ufffd\ufffd\ufffd\u01b7\ufffd" };
	/**
	 * Rows shown when num is 32; positions 0 to 2 map to ContextActivity num 28 to 30.
	 */
	private String[] wclf = new String[] { "1\ufffd\ufffd\u05f5\ufffd\ufffd\ufffd\ufffd\u03a2\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u01b5\ufffd\ufffd",
			"2\ufffd\ufffd\u05f5\ufffd\ufffd\ufffd\ufffd\u03a2\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u00f8\ufffd\u0723\ufffd",
			"3\ufffd\ufffd\u05f5\ufffd\ufffd\ufffd\ufffd\u03a2\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd" };
	/**
	 * Rows shown when num is 100; positions 0 to 9 map to ContextActivity num 10 to 19.
	 */
	private String[] ask = new String[] { "1.\ufffd\ufffd\ufffd\ufffd\ufffd\u06fe\ufffd\ufffd\u01fe\ufffd\u05f5\ufffd\ufffd\ufffd\ufffd",
			"2.\ufffd\ufffd\ufffd\ufffd\u03f0\ufffd\u07f8\ufffd\ufffd\ufffd\u05f5\ufffd\ufffd\ufffd\u0439\ufffd\ufffd\ufffd",
			"3.X\ufffd\ufffd\u01ac\ufffd\ufffd\ufffd\ufffd\u03fe\ufffd\u05f5\ufffd\ufffd\ufffd\ufffd",
			"4.\ufffd\ufffd\ufffd\u02fe\ufffd\u05f5\ufffd\ufffd\ufffd\ufffd\ufffd\uedaf\ufffd\ufffd\ufffd\u04fa\ufffd\ufffd\ufffd",
			"5.\ufffd\ufffd\ufffd\u02fe\ufffd\u05f5\ufffd\ufffd\u04e6\ufffd\ufffd\u02ef\u02b2\u00f4\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0377\ufffd\ufffd",
			"6.\ufffd\ufffd\u05f5\ufffd\ufffd\u04e6\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u01ba\u00e3\ufffd",
			"7.\ufffd\ufffd\u05f5\ufffd\ufffd\ufffd\u0738\ufffd\ufffd\ufffd\ufffd\ufffd",
			"8.\ufffd\ufffd\u05f5\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03a2\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",
			"9.\u03a7\ufffd\ufffd\ufffd\u0733\ufffd\ufffd\u06b4\ufffd\ufffd\ufffd",
			"10.\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u04aa\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd" };

	/**
	 * Backing data for the adapter: each map carries a "name" key (row text) and an "img" key
	 * (drawable id), which the adapter's key array binds in that order to the row's text view and
	 * image view.
	 */
	ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tlist);
		lv = (ListView) findViewById(R.id.listid);
		text = (TextView) findViewById(R.id.listhead);
		textphone = (TextView) findViewById(R.id.listbotm);
		Intent intent = getIntent();
		// Defaults to 0 when the extra is missing; for 0 or any value other than 31, 32 or 100, no
		// branch runs, so the list stays empty, the header keeps its layout styling and no row
		// listener is set.
		int lid = intent.getIntExtra("num", 0);

		// Each branch applies the same header look (head drawable, white centred text, size 20)
		// and differs only in title and source array.
		if (lid == 31) {
			text.setBackgroundResource(R.drawable.head);
			text.setText("\ufffd\ufffd\ufffd\ufffd\ufffd\u01b7\ufffd");
			text.setTextColor(Color.rgb(255, 255, 255));
			text.setGravity(Gravity.CENTER);
			text.setTextSize(20);
			// Every row gets the same "more" icon; only the text changes, taken in array order so
			// list position equals array index.
			for (int i = 0; i < bslf.length; i++) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("name", bslf[i]);
				map.put("img", R.drawable.more);
				list.add(map);
			}
		} else if (lid == 32) {
			text.setBackgroundResource(R.drawable.head);
			text.setTextColor(Color.rgb(255, 255, 255));
			text.setGravity(Gravity.CENTER);
			text.setText("\u03a2\ufffd\ufffd\ufffd\u01b7\ufffd");
			text.setTextSize(20);
			for (int i = 0; i < wclf.length; i++) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("name", wclf[i]);
				map.put("img", R.drawable.more);
				list.add(map);
			}
		} else if (lid == 100) {
			text.setBackgroundResource(R.drawable.head);
			text.setTextColor(Color.rgb(255, 255, 255));
			text.setGravity(Gravity.CENTER);
			text.setText("\ufffd\ufffd\ufffd\ufffd10\ufffd\ufffd");
			text.setTextSize(20);
			for (int i = 0; i < ask.length; i++) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("name", ask[i]);
				map.put("img", R.drawable.more);
				list.add(map);
			}
		}
		// 创建适配器
		SimpleAdapter adapter = new SimpleAdapter(this, list,
				R.layout.listitem, new String[] { "name", "img" },
				new int[] { R.id.lsttxtid, R.id.lstimgid });
		// The adapter reads the list as it is now, so all rows must be added before this call.
		lv.setAdapter(adapter);
		// The listener is chosen by a second test on the same number, which must stay in step with
		// the branches that filled the list above.
		if (lid == 31) {
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent();
					// Position is the row index, so tapping the third row (position 2) sends num
					// 22; the list has eight rows here, so positions stay within the cases.
					switch (position) {
					case 0:
						intent.putExtra("num", 20);
						intent.setClass(ListActivity.this, ContextActivity.class);
						startActivity(intent);
						break;
					case 1:
						intent.putExtra("num", 21);
						intent.setClass(ListActivity.this, ContextActivity.class);
						startActivity(intent);
						break;
					case 2:
						intent.putExtra("num", 22);
						intent.setClass(ListActivity.this, ContextActivity.class);
						startActivity(intent);
						break;
					case 3:
						intent.putExtra("num", 23);
						intent.setClass(ListActivity.this, ContextActivity.class);
						startActivity(intent);
						break;
					case 4:
						intent.putExtra("num", 24);
						intent.setClass(ListActivity.this, ContextActivity.class);
						startActivity(intent);
						break;
					case 5:
						intent.putExtra("num", 25);
						intent.setClass(ListActivity.this, ContextActivity.class);
						startActivity(intent);
						break;
					case 6:
						intent.putExtra("num", 26);
						intent.setClass(ListActivity.this, ContextActivity.class);
						startActivity(intent);
						break;
					case 7:
						intent.putExtra("num", 27);
						intent.setClass(ListActivity.this, ContextActivity.class);
						startActivity(intent);
						break;
					}
				}
			});
		} else if (lid == 32) {
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent();
					// Example: the first row (position 0) opens ContextActivity with num 28.
					switch (position) {
					case 0:
						intent.putExtra("num", 28);
						intent.setClass(ListActivity.this, ContextActivity.class);
						startActivity(intent);
						break;
					case 1:
						intent.putExtra("num", 29);
						intent.setClass(ListActivity.this, ContextActivity.class);
						startActivity(intent);
						break;
					case 2:
						intent.putExtra("num", 30);
						intent.setClass(ListActivity.this, ContextActivity.class);
						startActivity(intent);
						break;
					}

				}
			});
		} else if(lid == 100){
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent();
					// Example: the last row (position 9) opens ContextActivity with num 19.
					switch (position) {
					case 0:
						intent.putExtra("num", 10);
						intent.setClass(ListActivity.this, ContextActivity.class);
						startActivity(intent);
						break;
					case 1:
						intent.putExtra("num", 11);
						intent.setClass(ListActivity.this, ContextActivity.class);
						startActivity(intent);
						break;
					case 2:
						intent.putExtra("num", 12);
						intent.setClass(ListActivity.this, ContextActivity.class);
						startActivity(intent);
						break;
					case 3:
						intent.putExtra("num", 13);
						intent.setClass(ListActivity.this, ContextActivity.class);
						startActivity(intent);
						break;
					case 4:
						intent.putExtra("num", 14);
						intent.setClass(ListActivity.this, ContextActivity.class);
						startActivity(intent);
						break;
					case 5:
						intent.putExtra("num", 15);
						intent.setClass(ListActivity.this, ContextActivity.class);
						startActivity(intent);
						break;
					case 6:
						intent.putExtra("num", 16);
						intent.setClass(ListActivity.this, ContextActivity.class);
						startActivity(intent);
						break;
					case 7:
						intent.putExtra("num", 17);
						intent.setClass(ListActivity.this, ContextActivity.class);
						startActivity(intent);
						break;
					case 8:
						intent.putExtra("num", 18);
						intent.setClass(ListActivity.this, ContextActivity.class);
						startActivity(intent);
						break;
					case 9:
						intent.putExtra("num", 19);
						intent.setClass(ListActivity.this, ContextActivity.class);
						startActivity(intent);
						break;
					}
				}
			});
		}
		// Set for every num value, unlike the row listeners.
		textphone.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// The dialog has a single item, so any selection in it leads to the call below.
				final CharSequence[] items = { "\ufffd\ufffd\u046f\ufffd\ufffd\ufffd\ufffd:0755-55501234" };
				// Declared final outside the dialog so the inner click listener can fill in and
				// start this same intent.
				final Intent intent = new Intent();
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ListActivity.this);
				builder.setTitle("24\u0421\u02b1\ufffd\ufffd\u046f\ufffd\ufffd\ufffd\ufffd");
				builder.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// ACTION_CALL places the call directly rather than opening the dialer;
						// without the CALL_PHONE permission, startActivity throws a
						// SecurityException.
						intent.setAction(Intent.ACTION_CALL);
						intent.setData(Uri.parse("tel:075555501234"));
						startActivity(intent);

					}
				}).show();
				// Returning false reports the long press as not consumed, so the view's normal
				// click handling can still follow.
				return false;
			}

		});
	}

}
