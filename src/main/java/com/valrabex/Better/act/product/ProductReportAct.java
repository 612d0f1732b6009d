/*
 * Lets the user report a comment by choosing one of three reasons or typing one. launch starts the
 * screen with the comment id as an intent extra; onCreate sets the layout, and the init methods
 * wire up the reason field, the radio buttons and the title back and submit buttons. submitReport
 * turns the checked radio button into a reason type, reads the comment id back from the intent,
 * and then either asks for a reason or hides the keyboard and sends the report request.
 * showLoadingDialog creates the loading dialog on first use and reuses it after that.
 */
package com.valrabex.Better.act.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rentalor.animation.SoftInputHelper;
import com.rentalor.util.DialogUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.Better.R;
import com.valrabex.Better.api.ProductReportApi;
import com.valrabex.Better.dialog.LoadingDialog;
import com.valrabex.Better.util.DialogFactory;
import com.valrabex.Better.util.FontHelper;
import com.valrabex.lib.activity.JzydActivity;

/**
 * 举报评论页面
 */
public class ProductReportAct extends JzydActivity {
	
  public static void launch(Activity activity , String commentId) {
      
      Intent intent = new Intent();
      intent.setClass(activity, ProductReportAct.class);
      // The "commentId" key must match the one submitReport reads back from getIntent().
      intent.putExtra("commentId", commentId);
      activity.startActivity(intent);
  }
  
  EditText reasonEdit;
  
  RadioButton radioOne;
  
  RadioButton radioTwo;
  
  RadioButton radioThree;

  SoftInputHelper keyboardHelper;
  
  LoadingDialog loadingDialog;
  
  /**
   * 提交举报原因
   */
  public void submitReport(){
    
      // "0" means no option is checked; the buttons are tested in order, so the first checked one
      // wins, e.g. radioTwo checked gives "2".
      String resonType = "0";
      
      if(radioOne.isChecked()){
          resonType = "1";
      }
      else if(radioTwo.isChecked()){
          resonType = "2";
      }
      else if(radioThree.isChecked()){
          resonType = "3";
      }
      
      String commentId = getIntent().getStringExtra("commentId");
      
      String reason = reasonEdit.getText().toString();
      
      // The report is blocked only when no option is checked and the text is empty; typed text
      // with type "0" is still sent.
      if("0".equals(resonType)&&StringUtils.isEmpty((CharSequence) reason)){
          showToast("请选择或填写举报理由");
      }
      else{
          // submitReport relies on keyboardHelper, so initData must have run before a submit.
          keyboardHelper.hideSoftInput(reasonEdit);
          
          // requestType tags this task, and ReportResponseCallback receives the response as a
          // String.
          executeHttpTask(requestType, ProductReportApi.reportComment(commentId,resonType,reason), new ReportResponseCallback(this, String.class));
      }
      
  }
  
  public void showLoadingDialog() {

      // Built once on first call and then reused, so repeated calls show the same dialog instance.
      if (loadingDialog == null) {
          loadingDialog = DialogFactory.createLoadingDialog(this);
      }
      DialogUtil.show(loadingDialog);
  }
  
  @Override
  protected void initContentView() {
    reasonEdit = (EditText) findViewById(R.id.etReport);
    radioOne = (RadioButton) findViewById(R.id.radioButton1);
    FontHelper.applyFont(radioOne);
    radioTwo = (RadioButton) findViewById(R.id.radioButton2);
    FontHelper.applyFont(radioTwo);
    radioThree = (RadioButton) findViewById(R.id.radioButton3);
    FontHelper.applyFont(radioThree);
    radioOne.setOnCheckedChangeListener(new ReasonOneListener(ProductReportAct.this));
    radioTwo.setOnCheckedChangeListener(new ReasonTwoListener(ProductReportAct.this));
    radioThree.setOnCheckedChangeListener(new ReasonThreeListener(ProductReportAct.this));
  }

  @Override
  protected void initData() {
    
      keyboardHelper = new SoftInputHelper(this);
  }

  @Override
  protected void initTitleView() {
      
      addTitleLeftImageView(R.mipmap.ic_cm_title_back,new BackClickListener2(ProductReportAct.this));
      
      TextView titleView = addTitleMiddleTextView("举报理由");
      
      FontHelper.applyFont(titleView);
      TextView rightTextView = addTitleRightTextView("提交", new SubmitClickListener(ProductReportAct.this));
      FontHelper.applyFont(rightTextView);
  }

  @Override
  protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      setContentView(R.layout.act_product_report);
  }

  /**
   * 举报请求的任务类型
   */
  private final int requestType = 1;
}
