/*
 * Full-screen activity that shows 37 fragments in a ViewPager and opens on the last one. The
 * adapter maps positions to fragments in descending order, so position 36 is
 * MainActivity.newInstance() and position 0 is Thirty_Six. The back key first returns the pager to
 * position 36, and only from there does it leave the activity. It also calls loadBannerAd after
 * the layout is set.
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mimevo.alquran.holybook.read.offline.BaseActivity1;
import com.mimevo.alquran.holybook.read.offline.R;

public class AndroidViewPagerExample extends BaseActivity1 {

	ViewPager pager;

	Page_Two page_two;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature is requested before setContentView below, because Android rejects
		// feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.mainuuuu);
		loadBannerAd();
		pager = findViewById(R.id.pager);
page_two=new Page_Two();

		MyPagerAdapter adapter = new MyPagerAdapter(this.getSupportFragmentManager());

		pager.setAdapter(adapter);
		// 36 is getCount() - 1, the MainActivity page.
		pager.setCurrentItem(36);

	}

	/**
	 * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager, so getItem is
	 * called only for a position whose fragment does not exist yet.
	 */
	private class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int pos) {
			// Positions count down through the pages. For example, position 0 gives Thirty_Six, 35
			// gives Page_Two and 36 gives MainActivity.
			switch (pos) {

			case 0:
				return Thirty_Six.newInstance();
			case 1:
				return Thirty_Five.newInstance();
			case 2:
				return Thirty_Four.newInstance();
			case 3:
				return Thirty_Three.newInstance();
			case 4:
				return Thirty_Two.newInstance();
			case 5:
				return Thirty_One.newInstance();
			case 6:
				return Page_Thirty.newInstance();
			case 7:
				return Twenty_Nine.newInstance();
			case 8:
				return Twenty_Eight.newInstance();
			case 9:
				return Twenty_Seven.newInstance();
			case 10:
				return Twenty_Six.newInstance();
			case 11:
				return Twenty_Five.newInstance();
			case 12:
				return Twenty_Four.newInstance();
			case 13:
				return Twenty_Three.newInstance();
			case 14:
				return Twenty_Two.newInstance();
				 case 15:
					return Twenty_One.newInstance();
					 case 16:
					return Page_Twenty.newInstance();
			case 17:
				return Page_Ninteen.newInstance();
			
			case 18:
				return Eighteenth.newInstance();
			case 19:
				return Seventeenth.newInstance();
			case 20:
				return Sixteenth.newInstance();
			case 21:
				return Fifteenth.newInstance();
			case 22:
				return Fourteen.newInstance();
			case 23:
				return Thirteen.newInstance();
			case 24:
				return Twelveth.newInstance();
			case 25:
				return   Eleventh.newInstance();
			case 26:
				return Tenthpage.newInstance();
			case 27:
				return Ninepage.newInstance();
			case 28:
				return Eightpage.newInstance();
			case 29:
				return PageSeven.newInstance();
			case 30:
				return Sixth.newInstance();
			case 31:
				return Fifth.newInstance();
			case 32:
				return Fourth.newInstance();
			
			case 33:
				return Page_Four.newInstance();
			case 34:
				return Page_Three.newInstance();
			case 35:
				return Page_Two.newInstance();
			case 36:
				return MainActivity.newInstance();

			default:
				// Reached only for positions outside 0 to 36, which the pager does not ask for
				// while getCount returns 37.
				return FragmentViewPager.newInstance();
			}

		}

		@Override
		public int getCount() {
			// This count must match the highest case (36) plus one, and it must match the position
			// used in onCreate and onBackPressed.
			return 37;
		}
	}
	@Override
	protected int getLayoutResourceId() {
		return R.layout.mainuuuu;
	}
	@Override
	public void onBackPressed() {
		// From any other page, back jumps to page 36. On page 36, back falls through to the
		// default behaviour.
		if (pager.getCurrentItem() != 36) {

			pager.setCurrentItem(36);
		}else{
			super.onBackPressed();
		}


	}
}
