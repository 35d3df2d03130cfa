/*
 * Shows a grid of twenty reciter pictures and opens the track list for the one tapped. prepareList
 * creates the database if needed, reads the category rows into listofqari and closes the helper.
 * Each cell's click handler reopens that helper, takes the category name at the cell's position
 * and stores the position in Util.catPosition. It then starts Tracks with the position and the
 * name as extras. Pictures and category rows are matched only by index.
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.mimevo.alquran.holybook.read.offline.BaseActivity1;
import com.mimevo.alquran.holybook.read.offline.R;

import java.io.IOException;
import java.util.List;

public class QariList extends BaseActivity1 {

	GridView gridView;
	public static List<Utility> listCategory2, listofqari;
	public static int qari_position;
	DatabaseHelper helper;
	SharedPreferences mPref;
	SharedPreferences.Editor editor;
	String[] qariList;
	public static String Name_;

	/**
	 * Index i shows qar(i+1), the same mapping PlayerActivity uses for its reciter picture.
	 */
	int[] images = { R.drawable.qar1, R.drawable.qar2, R.drawable.qar3,
			R.drawable.qar4, R.drawable.qar5, R.drawable.qar6, R.drawable.qar7,
			R.drawable.qar8, R.drawable.qar9, R.drawable.qar10,
			R.drawable.qar11, R.drawable.qar12, R.drawable.qar13,
			R.drawable.qar14, R.drawable.qar15, R.drawable.qar16,
			R.drawable.qar17, R.drawable.qar18, R.drawable.qar19,
			R.drawable.qar20, };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.mlviactivity_main);
		loadBannerAd();
		// Must run before the adapter is set, because the cell click handlers use helper and would
		// find it null otherwise.
		prepareList();
		mPref = getSharedPreferences("mFile", Context.MODE_PRIVATE);

		qariList = getResources().getStringArray(R.array.qarilist);

		gridView = findViewById(R.id.griview);

		MlviGridAdapter adapter = new MlviGridAdapter(this, images);
		gridView.setAdapter(adapter);



	}

	public class MlviGridAdapter extends BaseAdapter {

		Context context;
		LayoutInflater layoutInflater;

		private final int[] images;

		public MlviGridAdapter(Context context, int[] images) {
			this.context = context;
			this.images = images;
		}

		@Override
		public int getCount() {
			// One cell per picture, so the grid always has twenty cells, whatever the number of
			// category rows.
			return images.length;
		}

		@Override
		public Object getItem(int location) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Each call inflates a new row and attaches its own click handler; convertView is not
			// reused.
			layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			Holder holder = new Holder();

			View rowView = layoutInflater.inflate(R.layout.mlviitem, null);
			holder.img = rowView.findViewById(R.id.imageview);
			holder.img.setImageResource(images[position]);

			rowView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						helper.openDataBase();
						listCategory2 = helper.getCategoryData();
						// With fewer category rows than pictures, this throws
						// IndexOutOfBoundsException, which is caught. Name_ is static, so it then
						// keeps its previous value, or null on the first tap.
						Name_ = listCategory2.get(position).getCategory()
								.toString();
						helper.close();
						Util.catPosition = position;
					} catch (SQLException e) {
						e.printStackTrace();
					} catch (IndexOutOfBoundsException e) {
						e.printStackTrace();
					}
					// Tracks is started even after a caught failure, with position as the reciter
					// index and Name_ as the title.
					Intent intent = new Intent(QariList.this, Tracks.class);
					intent.putExtra("position_qari", position);
					intent.putExtra("Name_qari", Name_);
					startActivity(intent);
				}
			});

			return rowView;
		}

		public class Holder {
			ImageView img;
		}
	}

	public void prepareList() {
		if (helper == null) {
			helper = new DatabaseHelper(this);
		}
		// A failure here is only logged. listofqari then keeps its earlier value, and helper stays
		// non-null for the click handlers.
		try {
			helper.createDatabase();
			helper.openDataBase();
			listofqari = helper.getCategoryData();

			helper.close();
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
		}
	}
	@Override
	protected int getLayoutResourceId() {
		return R.layout.main;
	}

}
