package com.lorsano.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.lorsano.R;
import com.lorsano.application.ActivityStack;
import com.lorsano.application.BasicActivity;
import com.lorsano.bean.MessageBean;
import com.lorsano.cart.MessageDao;
import com.lorsano.fragment.ClassifyFragment;
import com.lorsano.fragment.HomeFragment;
import com.lorsano.fragment.PersonalFragment;
import com.lorsano.fragment.ShoppingFragment;
import com.lorsano.update.UpdateManager;
import com.lorsano.util.PreferenceStore;
import com.lorsano.util.ToastUtil;

import java.util.List;

/**
 * 主窗体
 */
public class MainActivity extends BasicActivity implements View.OnClickListener {

	public static final int TAB_HOME = 0;
	public static final int TAB_CLASSIFY = 1;
	public static final int TAB_SHOPPING_CART = 2;
	public static final int TAB_PERSONAL = 3;

	private RadioGroup tabGroup;
	private RadioButton homeTab;
	private RadioButton classifyTab;
	private RadioButton personalTab;
	private RadioButton shoppingTab;
	private LinearLayout mainLayout;

	private Bitmap backgroundBitmap;

	private Fragment homeFragment;
	private Fragment classifyFragment;
	private Fragment personalFragment;
	private Fragment shoppingFragment;

	public int unreadMessageCount;

	FragmentTransaction transaction;

	private int currentTab;

	private long lastBackPressTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mainLayout = (LinearLayout) findViewById(R.id.layout_main);
		countUnreadMessages();
		initTabs();
		UpdateManager manager = new UpdateManager(this);
		manager.checkVersion();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		currentTab = savedInstanceState.getInt("position");
		switch (currentTab) {
		case TAB_HOME:
			homeTab.setChecked(true);
			break;
		case TAB_CLASSIFY:
			classifyTab.setChecked(true);
			break;
		case TAB_SHOPPING_CART:
			shoppingTab.setChecked(true);
			break;
		case TAB_PERSONAL:
			personalTab.setChecked(true);
			break;
		}
		selectTab(currentTab);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("position", currentTab);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		setIntent(intent);
		String flag = intent.getStringExtra("flag");
		if (flag != null) {
			if ("MyOrderActivity".equals(flag)) {
				classifyTab.setChecked(true);
				currentTab = TAB_CLASSIFY;
				transaction = getSupportFragmentManager().beginTransaction();
				if (classifyFragment == null) {
					classifyFragment = new ClassifyFragment();
					transaction.add(R.id.content_frame, classifyFragment);
					hideOtherFragments(transaction, classifyFragment);
				} else {
					hideOtherFragments(transaction, classifyFragment);
					if (classifyFragment.isHidden())
						transaction.show(classifyFragment);
				}
				transaction.commitAllowingStateLoss();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
					statusBarTint.setStatusBarTintColor(getResources().getColor(
							R.color.theme_green));

				mainLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		}
		super.onNewIntent(intent);
	}

	@Override
	protected void onDestroy() {
		long lastResumeTime = System.currentTimeMillis();
		PreferenceStore.getInstance(this).putLong("lastTime", lastResumeTime);
		if (backgroundBitmap != null) {
			backgroundBitmap.recycle();
			backgroundBitmap = null;
		}
		super.onDestroy();
	}

	private void initTabs() {
		tabGroup = (RadioGroup) findViewById(R.id.radiogroup);
		homeTab = (RadioButton) findViewById(R.id.radio_home);
		personalTab = (RadioButton) findViewById(R.id.radio_me);
		classifyTab = (RadioButton) findViewById(R.id.radio_classification);
		shoppingTab = (RadioButton) findViewById(R.id.radio_shopping_cart);

		selectTab(TAB_HOME);

		for (int i = 0; i < 4; i++) {
			tabGroup.getChildAt(i).setOnClickListener(this);
		}
	}

	public void selectTab(int index) {
		showFragment(index);
	}

	private void showFragment(int index) {
		transaction = getSupportFragmentManager().beginTransaction();
		switch (index) {
		case TAB_HOME:
			if (homeFragment == null) {
				homeFragment = new HomeFragment();
				transaction.add(R.id.content_frame, homeFragment);
				hideOtherFragments(transaction, homeFragment);

			} else {
				hideOtherFragments(transaction, homeFragment);
				if (homeFragment.isHidden())
					transaction.show(homeFragment);
			}
			transaction.commit();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
				statusBarTint.setStatusBarTintColor(getResources().getColor(R.color.theme_green));
			break;
		case TAB_CLASSIFY:
			if (classifyFragment == null) {
				classifyFragment = new ClassifyFragment();
				transaction.add(R.id.content_frame, classifyFragment);
				hideOtherFragments(transaction, classifyFragment);
			} else {
				hideOtherFragments(transaction, classifyFragment);
				if (classifyFragment.isHidden())
					transaction.show(classifyFragment);
			}
			transaction.commit();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
				statusBarTint.setStatusBarTintColor(getResources().getColor(R.color.theme_green));
			break;
		case TAB_SHOPPING_CART:
			if (shoppingFragment == null) {
				shoppingFragment = new ShoppingFragment();
				transaction.add(R.id.content_frame, shoppingFragment);
				hideOtherFragments(transaction, shoppingFragment);
			} else {
				hideOtherFragments(transaction, shoppingFragment);
				if (shoppingFragment.isHidden())
					transaction.show(shoppingFragment);
			}
			transaction.commit();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
				statusBarTint.setStatusBarTintColor(getResources().getColor(R.color.theme_green));
			break;
		case TAB_PERSONAL:
			if (personalFragment == null) {
				personalFragment = new PersonalFragment();
				transaction.add(R.id.content_frame, personalFragment);
				hideOtherFragments(transaction, personalFragment);
			} else {
				hideOtherFragments(transaction, personalFragment);
				if (personalFragment.isHidden())
					transaction.show(personalFragment);
			}
			transaction.commit();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
				statusBarTint.setStatusBarTintResource(R.mipmap.my_bg_01_01);
			break;
		}

	}

	private void hideOtherFragments(FragmentTransaction transaction, Fragment fragment) {
		if (homeFragment != null && homeFragment != fragment)
			transaction.hide(homeFragment);
		if (classifyFragment != null && classifyFragment != fragment)
			transaction.hide(classifyFragment);
		if (personalFragment != null && personalFragment != fragment)
			transaction.hide(personalFragment);
		if (shoppingFragment != null && shoppingFragment != fragment)
			transaction.hide(shoppingFragment);
	}

	/**
	 * tab选择事件
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.radio_home:
			currentTab = TAB_HOME;
			selectTab(TAB_HOME);
			break;

		case R.id.radio_classification:
			currentTab = TAB_CLASSIFY;
			selectTab(TAB_CLASSIFY);
			break;
		case R.id.radio_shopping_cart:
			currentTab = TAB_SHOPPING_CART;
			selectTab(TAB_SHOPPING_CART);
			break;
		case R.id.radio_me:
			currentTab = TAB_PERSONAL;
			selectTab(TAB_PERSONAL);
			break;
		default:
			break;

		}
	}

	private void countUnreadMessages() {
		List<MessageBean> messages = MessageDao.getInstance(this)
				.getAllMessages();
		for (MessageBean msg : messages) {
			if (msg.getIs_read() == 0) {
				unreadMessageCount++;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& KeyEvent.KEYCODE_BACK == keyCode) {
			long currentTime = System.currentTimeMillis();
			if ((currentTime - lastBackPressTime) >= 2000) {
				ToastUtil.showToast(this,
						getString(R.string.exit_app_show), Toast.LENGTH_SHORT);
				lastBackPressTime = currentTime;
			} else {
				finish();
				ActivityStack.getInstance().finishAllActivities();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
