/*
 * Collects the user's gender and birthday as the first step of the interest setup. The next button
 * is enabled only once both are set. In edit mode the existing info is fetched over HTTP, and
 * checkGender, setBirthday and setHobbies let other classes in the package write values into the
 * form. Next opens PersonalInterestCategoryAct for a result with the gender, the birth time in
 * milliseconds and hobby_cate. A RESULT_OK from that screen closes this one with RESULT_OK as
 * well. Outside edit mode the back button does nothing.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.Better.R;
import com.valrabex.bt.api.UserApi;
import com.valrabex.Better.bean.personal.InterestInfo;
import com.valrabex.bt.dialog.StyledDatePickerDialog;
import com.valrabex.Better.util.DrawableUtil;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.lib.activity.JzydActivity;

import java.util.Calendar;

/**
 * 显示与或修改 兴趣
 */
public class PersonalInterestInfoAct extends JzydActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
	
	
	/**
	 * Started with startActivity, so no request code is attached on this path.
	 */
	public static void launch(Activity act, boolean isEdit) {
		Intent intent = new Intent();
		intent.setClass(act, PersonalInterestInfoAct.class);
		intent.putExtra("isEditModel", isEdit);
		act.startActivity(intent);
	}
	
	/**
	 * categoryRequestCode is used only as the activity request code, and mainRequestCode only as
	 * the HTTP task id.
	 */
	private final int categoryRequestCode = 1;
	private final int mainRequestCode = 1;
	private RadioGroup genderGroup;
	private InterestInfo interestInfo;
	private boolean isEditMode;
	private ImageView manIcon;
	private ImageView womanIcon;
	private TextView birthdayText;
	private TextView nextButton;
	private StyledDatePickerDialog birthdayPicker;

	@Override
	protected void initContentView() {
		genderGroup = (RadioGroup) findViewById(R.id.rgGender);
		genderGroup.setOnCheckedChangeListener(this);
		((LinearLayout) findViewById(R.id.llManDiv)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.llWomanDiv)).setOnClickListener(this);
		manIcon = (ImageView) findViewById(R.id.ivMan);
		womanIcon = (ImageView) findViewById(R.id.ivWoman);
		birthdayText = (TextView) findViewById(R.id.tvBirthday);
		birthdayText.setOnClickListener(this);
		nextButton = (TextView) findViewById(R.id.tvNext);
		nextButton.setOnClickListener(this);
		// Runs once at setup so the button matches the initial views: it is disabled until a
		// birthday is shown and a radio button is checked.
		updateNextButton();
	}

	@Override
	protected void initData() {
		isEditMode = getIntent().getBooleanExtra("isEditModel", false);
		// Starts empty in both modes; in edit mode the fetched values are written into this same
		// object.
		interestInfo = new InterestInfo();
	}

	@Override
	protected void initTitleView() {
		FontManager.applyRegularFont(addTitleMiddleTextView("关于你"));
		if (isEditMode) {
			addTitleLeftBackView();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only the category screen's result is handled. On RESULT_OK the result is passed up and
		// the screen closes; any other result code keeps the user here.
		if (categoryRequestCode == requestCode) {
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Outside edit mode the press is ignored, so the user cannot leave before finishing this
		// step.
		if (isEditMode) {
			super.onBackPressed();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.rbMan) {
			// Gender is stored as "1" for rbMan and "2" for rbWomen, the same codes checkGender
			// reads. Each branch also sets the opposite gender's icon image.
			interestInfo.setGender("1");
			womanIcon.setImageResource(R.mipmap.ic_personal_interest_gender_woman);
			updateNextButton();
		} else if (checkedId == R.id.rbWomen) {
			interestInfo.setGender("2");
			manIcon.setImageResource(R.mipmap.ic_personal_interest_gender_man);
			updateNextButton();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvNext:
			goToCategory();
			break;
		case R.id.llManDiv:
			// Checking the radio button fires onCheckedChanged, which stores the gender and
			// updates the next button.
			genderGroup.check(R.id.rbMan);
			break;
		case R.id.llWomanDiv:
			genderGroup.check(R.id.rbWomen);
			break;
		case R.id.tvBirthday:
			showBirthdayPicker();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_personal_interest_main);
		loadInterestInfo();
	}

	private void loadInterestInfo() {
		if (isEditMode) {
			executeHttpTask(mainRequestCode, UserApi.getUserHobbyInfo(),
					new InterestInfoHttpListener(this, InterestInfo.class));
		}
	}
	
	void setBirthday(long dateInMillis) {
		// A value of 0 means no date and is ignored, so a 0 birth from the server neither clears
		// the text nor enables the button.
		if (dateInMillis != 0L) {
			interestInfo.setBirth(dateInMillis);
			birthdayText.setText(TimeUtil.formatDate(dateInMillis));
			updateNextButton();
		}
	}
	
	private void updateNextButton() {
		// RadioGroup returns -1 when nothing is checked. Both an empty birthday text and no gender
		// keep the button disabled.
		if (ViewUtil.isTextEmpty(birthdayText) || genderGroup.getCheckedRadioButtonId() == -1) {
			nextButton.setClickable(false);
			ViewUtil.setBackgroundCompat(nextButton, DrawableUtil.getEnableButtonBg(false));
		} else {
			nextButton.setClickable(true);
			ViewUtil.setBackgroundCompat(nextButton, DrawableUtil.getEnableButtonBg(true));
		}
	}
	
	private void showBirthdayPicker() {
		if (birthdayPicker == null) {
			// With no stored birth the picker opens on January 1, 1989. Calendar months are
			// zero-based, so month 0 is January. A stored birth replaces all three values.
			int year = 1989;
			int month = 0;
			int day = 1;
			if (interestInfo.getBirth() != 0) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(interestInfo.getBirth());
				year = calendar.get(Calendar.YEAR);
				month = calendar.get(Calendar.MONTH);
				day = calendar.get(Calendar.DAY_OF_MONTH);
			}
			birthdayPicker = new StyledDatePickerDialog(this, 3,
					new BirthdaySetListener(this), year, month, day);
			// The upper limit is the moment the picker is built, which rules out future birthdays.
			birthdayPicker.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
		}
		// The picker is built only once, so its starting date reflects interestInfo only at that
		// first call. Later calls just re-show it.
		if (!birthdayPicker.isShowing()) {
			birthdayPicker.show();
		}
	}
	
	void checkGender(String gender) {
		// Any value other than "1" or "2", including null, leaves the group as it is.
		if ("1".equals(gender)) {
			genderGroup.check(R.id.rbMan);
		} else if ("2".equals(gender)) {
			genderGroup.check(R.id.rbWomen);
		}
	}
	
	final void setHobbies(String hobby_cate, String hobby_scene) {
		interestInfo.setHobby_cate(hobby_cate);
		interestInfo.setHobby_scene(hobby_scene);
	}
	
	private void goToCategory() {
		if (DeviceUtil.isNetworkUnavailable()) {
			showToast(R.string.toast_network_none);
		} else {
			// The birth is sent as the decimal string of its millisecond value; for example 0
			// becomes "0".
			PersonalInterestCategoryAct.start(this, interestInfo.getGender(), String.valueOf(interestInfo.getBirth()), interestInfo.getHobby_cate(), isEditMode, categoryRequestCode);
		}
	}
}
