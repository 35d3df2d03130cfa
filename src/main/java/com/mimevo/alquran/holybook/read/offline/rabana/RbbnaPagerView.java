/*
 * Full-screen activity that pages through the 40 supplications, opening at the index passed in the
 * "POS" extra. Its adapter builds 40 RbbnaDetailFragment instances from four string arrays and the
 * tone ids, matched by index, and rebuilds that list on every getItem and getCount call. Pressing
 * back stops the shared player before the activity closes. The page change listener only prints
 * and sets a flag.
 */
package com.mimevo.alquran.holybook.read.offline.rabana;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mimevo.alquran.holybook.read.offline.R;

import java.util.ArrayList;
import java.util.List;

public class RbbnaPagerView extends FragmentActivity {

	ViewPager pager;
	int positiontitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.rabbna_viewpagerrr);
		Intent intent=getIntent();
		positiontitle = intent.getIntExtra("POS", 0);
		// The launch index is copied into a local so the listener below can read it; with no
		// extra, both values are 0.
		int position = intent.getIntExtra("POS", 0);
		pager = findViewById(R.id.pager);
		pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
		pager.setCurrentItem(position);


		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			Boolean first = true;
			Boolean userScrollChange = false;

			@Override
			public void onPageScrollStateChanged(int state) {
				System.out.println("onPageScrollStateChanged");

				// position here is the launch index from onCreate, not the current page, so the
				// flag changes only when the pager was opened at index 2 or 3; for example, POS =
				// 2 gives 2 - 1 == 1.
				if (position-1 == 1 && state == ViewPager.SCROLL_STATE_SETTLING){
					userScrollChange = true;
				} else if (position-1 == 2 && state == ViewPager.SCROLL_STATE_IDLE){
					userScrollChange = false;
				}
			
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				System.out.println("onPageScrolled");
			}

			@Override
			public void onPageSelected(int position) {
				System.out.println("onPageSelected");
			}
		});


	}
	
	 @Override
		public void onBackPressed() {
		 // Stopping first keeps the static player from sounding after this activity has gone.
		 RbbnaDetailFragment.Playstop();

			super.onBackPressed();
		}
	    private class MyPagerAdapter extends FragmentPagerAdapter {
	        List<Fragment> dataList = new ArrayList<Fragment>();

	        public MyPagerAdapter(FragmentManager fm) {
	            super(fm);
	            showObjectList();
	        }
	        public List<Fragment> showObjectList() {
	            List<Fragment> data = new ArrayList<Fragment>();
	            String[] referance =RbnaMainActivity.context.getResources().getStringArray(R.array.reference_rabbana);
	            String[] urdutrans =RbnaMainActivity.context.getResources().getStringArray(R.array.urdu_trans);
	            String[] engeltrans =RbnaMainActivity.context.getResources().getStringArray(R.array.english_trans);
	            String[] supplications =RbbnaCardModel.getdesc();
	            int[] tones = RbbnaCardModel.getTones();

	            for (int i = 0; i < 40; i++) {
	                String count = "" + (i+1);
	                data.add(RbbnaDetailFragment.newInstance(supplications[i], tones[i], referance[i],urdutrans[i],count,engeltrans[i]));
	            }
	            return data;
	        }
			@Override
			public Fragment getItem(int position) {
				// FragmentPagerAdapter calls getItem only when the FragmentManager holds no
				// fragment for that position yet, so one fragment from each rebuilt list is kept
				// and the rest are dropped.
				List<Fragment> dataList=showObjectList();
				// getCount returns 40, so position stays in 0 to 39 and realpos equals position;
				// the modulo would map 41 to 1.
				int realpos = position % dataList.size();
				return dataList.get(realpos);
			}

	     

			@Override
			public int getCount() {
				return showObjectList().size();
			}     
	    }
	}
