/*
 * Shows a diagnostic screen inside the login dialog with three tabs: failed payment orders read
 * from a local database, network state and abnormal errors. initView resolves layout and view ids
 * by resource name, wires every clickable view to onClick, tags each icon and label with its tab
 * index, and ends by calling restoreState, which opens the failed-order tab. A tab handler refills
 * the visible HTML text and a parallel plain-text buffer, mTextContent, and the copy button puts
 * that buffer on the system clipboard. The back icon returns the dialog to the login layout.
 */
package com.belvilio.sdk.view.layout;

import android.app.Activity;
import android.content.Context;
import android.text.ClipboardManager;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvilio.sdk.Unlock;
import com.belvilio.sdk.entity.request.GooglePayResultRequestData;
import com.belvilio.sdk.entity.response.ResponseData;
import com.belvilio.sdk.iab.google.PayResultDbHelper;
import com.belvilio.sdk.util.BlackLog;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.util.ResourceUtil;
import com.belvilio.sdk.util.ToastUtil;
import com.belvilio.sdk.view.dialog.LoginDialog;

import java.util.ArrayList;

public class LogInfoLayout extends BaseLayout {
	
	private LoginDialog mDialog;
	
	private Context mCx;
	private int mLayoutId;
	
	private int mBackId;
	private ImageView mBackIv;
	
	private int mFailedOrderIvId;
	private ImageView mFailedOrderIv;
	private int mFailedOrderTvId;
	private TextView mFailedOrderTv;
	
	private int mNetworkStateIvId;
	private ImageView mNetworkStateIv;
	private int mNetworkStateTvId;
	private TextView mNetworkStateTv;
	
	private int mAbnormalErrorIvId;
	private ImageView mAbnormalErrorIv;
	private int mAbnormalErrorTvId;
	private TextView mAbnormalErrorTv;
	
	private int mContentTvId;
	private TextView mContentTv;
	
	private int mConfirmCopyId;
	private Button mConfirmCopyBtn;
	
	private int mVersionCodeId;
	private TextView mVersionCodeTv;
	
	/**
	 * Holds the three tab icons in tab order, so index 0 is the failed-order icon; filled at the
	 * end of initView and used by doTypeSele and restoreState.
	 */
	private ImageView[] mIvs = null;
	
	/**
	 * Matches a view tag of 0, 1 or 2 once a tab is selected; -1 means no tab is selected yet, so
	 * the first tab click always passes doTypeSele.
	 */
	private int seleType = -1; // 用于记录点击的选项序号, 初始为未点击

	/**
	 * Plain-text copy of whatever the content view shows. The copy button copies this rather than
	 * the styled text, so each tab handler must clear and refill both together.
	 */
	private StringBuffer mTextContent = new StringBuffer();
	
	/**
	 * 构造函数
	 * @param dialog
	 * @param act
	 */
	public LogInfoLayout(LoginDialog dialog, Activity act) {
		super(act);
		
		mDialog = dialog;
		mCx = act;
	}
	
	/*------------------- 初始化 -------------------*/
	
	@Override
	protected void initView() {
		
		// Ids are looked up only while still 0, so a second initView call reuses them and only
		// rebinds the views.
		if(0 == mLayoutId) {
			mLayoutId = ResourceUtil.getLayoutIdentifier(mCtx, "unlock_layout_loginfo");
		}

		// The layout must be set on the dialog before findViewById, or every lookup below returns
		// null and the listener calls throw.
		mDialog.setContentView(mLayoutId);// 布局在这里加载
		
		// 获取id(根据名称获取控件id)
		if(0 == mBackId) {
			mBackId = ResourceUtil.getIdIdentifier(mCtx, "loginfo_back_iv");
		}
		
		if(0 == mFailedOrderIvId) {
			mFailedOrderIvId = ResourceUtil.getIdIdentifier(mCtx, "loginfo_failed_order_iv");
		}
		if(0 == mFailedOrderTvId) {
			mFailedOrderTvId = ResourceUtil.getIdIdentifier(mCtx, "loginfo_failed_order_tv");
		}
		
		if(0 == mNetworkStateIvId) {
			mNetworkStateIvId = ResourceUtil.getIdIdentifier(mCtx, "loginfo_network_state_iv");
		}
		if(0 == mNetworkStateTvId) {
			mNetworkStateTvId = ResourceUtil.getIdIdentifier(mCtx, "loginfo_network_state_tv");
		}
		
		if(0 == mAbnormalErrorIvId) {
			mAbnormalErrorIvId = ResourceUtil.getIdIdentifier(mCtx, "loginfo_abnormal_error_iv");
		}
		if(0 == mAbnormalErrorTvId) {
			mAbnormalErrorTvId = ResourceUtil.getIdIdentifier(mCtx, "loginfo_abnormal_error_tv");
		}
		
		if(0 == mContentTvId) {
			mContentTvId = ResourceUtil.getIdIdentifier(mCtx, "loginfo_content_tv");
		}
		
		if(0 == mConfirmCopyId) {
			mConfirmCopyId = ResourceUtil.getIdIdentifier(mCtx, "loginfo_confirmcopy_btn");
		}
		
		if(0 == mVersionCodeId) {
			mVersionCodeId = ResourceUtil.getIdIdentifier(mCtx, "loginfo_version_code_tv");
		}
		
		// 根据id查找控件
		mBackIv = mDialog.findViewById(mBackId);
		
		mFailedOrderIv = mDialog.findViewById(mFailedOrderIvId);
		mFailedOrderTv = mDialog.findViewById(mFailedOrderTvId);
		
		mNetworkStateIv = mDialog.findViewById(mNetworkStateIvId);
		mNetworkStateTv = mDialog.findViewById(mNetworkStateTvId);
		
		mAbnormalErrorIv = mDialog.findViewById(mAbnormalErrorIvId);
		mAbnormalErrorTv = mDialog.findViewById(mAbnormalErrorTvId);
		
		mContentTv = mDialog.findViewById(mContentTvId);
		
		mConfirmCopyBtn = mDialog.findViewById(mConfirmCopyId);
		
		mVersionCodeTv = mDialog.findViewById(mVersionCodeId);
		
		mIvs = new ImageView[] {mFailedOrderIv, mNetworkStateIv, mAbnormalErrorIv};
		
		// 设置监听器
		mBackIv.setOnClickListener(this);
		
		mFailedOrderIv.setOnClickListener(this);
		mFailedOrderTv.setOnClickListener(this);
		
		mNetworkStateIv.setOnClickListener(this);
		mNetworkStateTv.setOnClickListener(this);
		
		mAbnormalErrorIv.setOnClickListener(this);
		mAbnormalErrorTv.setOnClickListener(this);
		
		mContentTv.setOnClickListener(this);
		
		mConfirmCopyBtn.setOnClickListener(this);

		// 设置TAG属性
		mFailedOrderIv.setTag(0);
		// An icon and its label share one tag, so doTypeSele can map either view to the same tab
		// index.
		mFailedOrderTv.setTag(0);
		
		mNetworkStateIv.setTag(1);
		mNetworkStateTv.setTag(1);

		mAbnormalErrorIv.setTag(2);
		mAbnormalErrorTv.setTag(2);

		// 设置文字内容
		initTextViewText(mDialog, "loginfo_title_tv", "unlock_loginfo_tv_title"); // 标题需要设置
		mFailedOrderTv.setText(ResourceUtil.getStringIdentifer(mCx, "unlock_failed_order"));
		mNetworkStateTv.setText(ResourceUtil.getStringIdentifer(mCx, "unlock_network_state"));
		mAbnormalErrorTv.setText(ResourceUtil.getStringIdentifer(mCx, "unlock_abnormal_error"));
		mConfirmCopyBtn.setText(ResourceUtil.getStringIdentifer(mCx, "unlock_button_confirmcopy"));
		
		initTextViewText(mDialog, "loginfo_version_name_tv", "unlock_sdk_version_name");
		
		// 版本号每位之间用"."分隔
		char[] charArray = String.valueOf(Unlock.SDK_VERSION).toCharArray();
		// Puts a dot after each character and then cuts off the last one. If
		// String.valueOf(Unlock.SDK_VERSION) is "123", the loop builds "1.2.3." and the view shows
		// "1.2.3". The substring needs at least one character.
		String vercode = "";
		for(char c : charArray) {
			vercode += c + ".";
		}
		mVersionCodeTv.setText(vercode.substring(0, vercode.length() - 1));
		
		// 恢复为最新的状态
		restoreState();
	}

	@Override
	protected void initPresenter() {
		
	}
	
	@Override
	protected void onLoadingDialogCancel() {
	}
	
	/*------------------ 监听器回调--------------------*/
	
	@Override
	public void onPresentSuccess(int type, ResponseData data) {
		Logger.d("edit pwd successfully, so dismiss the dialog's content view");
	}

	@Override
	public void onPresentError(int type, com.belvilio.frame.callback.Error error) {
	}

	/*------------------ 监听器回调--------------------*/
	
	/*-------------------- click event ----------------*/

	@Override
	public void onClick(View v) {
		// Clicks are matched by identity against the stored views. A click on the content text
		// reaches this method but matches no branch, so it does nothing.
		if(mBackIv == v) {
			doBack();
		} else if(mFailedOrderIv == v || mFailedOrderTv == v) {
			doFailedOrderInfo(v);
		} else if(mNetworkStateIv == v || mNetworkStateTv == v) {
			doNetworkStateInfo(v);
		} else if(mAbnormalErrorIv == v || mAbnormalErrorTv == v) {
			doAbnormalErrorInfo(v);
		} else if(mConfirmCopyBtn == v) {
			doConfirmCopy();
		}
	}
	
	/*----------------------privates---------------------*/

	/**
	 * 支付失败订单信息
	 */
	private void doFailedOrderInfo(View v) {
		// Re-tapping the tab that is already selected changes nothing, so the database is not read
		// again.
		if(doTypeSele(v)) { // 改变选中的情况的话才往下执行
			
			mTextContent.setLength(0);
			mContentTv.setText("");
			
			// Each order is rendered twice, as small HTML for the screen and as labelled plain
			// text for the clipboard, both numbered from 1. With two stored results the text shows
			// [Num.1] and [Num.2] blocks.
			ArrayList<GooglePayResultRequestData> allPayResults = new PayResultDbHelper(mCx).getAllPayResults();
			if(allPayResults.size() > 0) {
				int num = 0;
				for(GooglePayResultRequestData googlePayResultRequestData : allPayResults) {
					StringBuffer strbuffer = new StringBuffer();
					++num;
					strbuffer.append("<font color='#000000'><small>[Num." + num + "]<br></small></font>");
					strbuffer.append("<font color='#000000'><small>Order_id -> <br></small></font>" + "<font><small>" + googlePayResultRequestData.getOrder_id() + "<br></small></font>");
					strbuffer.append("<font color='#000000'><small>Original_json -> <br></small></font>" + "<font><small>" + googlePayResultRequestData.getOriginal_json() + "<br></small></font>");
					strbuffer.append("<font color='#000000'><small>Purchase_signature -> <br></small></font>" + "<font><small>" + googlePayResultRequestData.getPurchase_signature() + "<br><br></small></font>");
					mContentTv.append(Html.fromHtml(strbuffer.toString()));

					mTextContent.append("[Num." + num + "]\n");
					mTextContent.append("Order_id -> " + googlePayResultRequestData.getOrder_id() + "\n");
					mTextContent.append("Original_json -> " + googlePayResultRequestData.getOriginal_json() + "\n");
					mTextContent.append("Purchase_signature -> " + googlePayResultRequestData.getPurchase_signature() + "\n");
				}
			} else {
				// An empty result list gives "No info" both on screen and in the copy buffer, so
				// copying never yields an empty string after a tab load.
				BlackLog.showLogE("doFailedOrderInfo No info");
				mContentTv.append("No info");
				mTextContent.append("No info");
			}
					
			BlackLog.showLogE("doFailedOrderInfo Over");
		}
	}
	
	/**
	 * 网络状态信息
	 */
	private void doNetworkStateInfo(View v) {
		// Same clear-then-fill order as the failed-order tab, but the text is always "No info".
		if(doTypeSele(v)) { // 改变选中的情况的话才往下执行
			mTextContent.setLength(0);
			mContentTv.setText("");
			
			mContentTv.append("No info");
			mTextContent.append("No info");
		}
	}

	/**
	 * 异常错误信息
	 */
	private void doAbnormalErrorInfo(View v) {
		// Like the network tab, this always shows and buffers "No info".
		if(doTypeSele(v)) { // 改变选中的情况的话才往下执行
			mTextContent.setLength(0);
			mContentTv.setText("");
			
			mContentTv.append("No info");
			mTextContent.append("No info");
		}
	}
	
	/**
	 * 返回
	 */
	private void doBack() {
		saveState(); // 保存状态
		mDialog.displayLoginLayout(); //显示登录界面
	}
	
	/**
	 * Returns true only when the tapped view's tab differs from seleType. It then updates the
	 * icons and seleType so that exactly one icon shows the clicked drawable.
	 */
	private boolean doTypeSele(View v) {
		boolean ret = false;
		// Unboxes the tag, so any view passed here must carry an Integer tag. The back and copy
		// views have none and never reach this method.
		if((Integer)v.getTag() != seleType) { // 只在变换选中的情况下才有改变
			// If an icon was tapped, it is highlighted here and the others are cleared. If a label
			// was tapped, no icon matches, so all three are cleared first.
			for(ImageView iv : mIvs) {
				if(iv == v) {
					iv.setImageResource(ResourceUtil.getDrawableIdentifer(mCx, "unlock_term_clicked"));
					seleType = (Integer)iv.getTag();
				} else {
					iv.setImageResource(ResourceUtil.getDrawableIdentifer(mCx, "unlock_term_unclicked"));
				}
			}
			
			// Highlights the icon paired with a tapped label. For example, tapping the network
			// label while seleType is 0 clears all icons in the loop, then highlights the network
			// icon and sets seleType to 1.
			if(mFailedOrderTv == v) {
				mFailedOrderIv.setImageResource(ResourceUtil.getDrawableIdentifer(mCx, "unlock_term_clicked"));
				seleType = (Integer)mFailedOrderIv.getTag();
			} else if(mNetworkStateTv == v) {
				mNetworkStateIv.setImageResource(ResourceUtil.getDrawableIdentifer(mCx, "unlock_term_clicked"));
				seleType = (Integer)mNetworkStateIv.getTag();
			} else if(mAbnormalErrorTv == v) {
				mAbnormalErrorIv.setImageResource(ResourceUtil.getDrawableIdentifer(mCx, "unlock_term_clicked"));
				seleType = (Integer)mAbnormalErrorIv.getTag();
			}
			ret = true;
		}
		return ret;
	}
	
	private void doConfirmCopy() {
		// Chooses the success or failure toast from the clipboard result. The buffer may be empty
		// if no tab has loaded yet.
		if(setSysClipboardText(mTextContent.toString())) {
			ToastUtil.showByResName(mCx, "unlock_copy_info_success");
		} else {
			ToastUtil.showByResName(mCx, "unlock_copy_info_fail");
		}
	}
	
	/**
	 * 加入粘贴板内容
	 * @param writeMe
	 * @return
	 */
	private boolean setSysClipboardText(String writeMe) {
		boolean success = false;
		try {
			// Any exception from the service lookup or setText is caught and reported as false,
			// which turns into the failure toast.
			ClipboardManager clip = (ClipboardManager) mCx.getSystemService(Context.CLIPBOARD_SERVICE);
			clip.setText(writeMe);
			success = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}
	
	/*-------------------- 状态保存/恢复 ----------------*/

	@Override
	protected void saveState() {
		
	}
	
	/**
	 * 恢复状态
	 */
	@Override
	protected void restoreState() {
		// mIvs[0] is always the failed-order icon as built in initView, so this opens the
		// failed-order tab. That only happens while seleType is not already 0.
		if(null != mIvs && mIvs.length >= 1) {
			ImageView temp = mIvs[0];
			if(mFailedOrderIv == temp) {
				doFailedOrderInfo(temp);
			} else if(mNetworkStateIv == temp) {
				doNetworkStateInfo(temp);
			} else if(mAbnormalErrorIv == temp) {
				doAbnormalErrorInfo(temp);
			}
		}
	}

}
