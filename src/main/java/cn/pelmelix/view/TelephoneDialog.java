/*
 * A full-screen dialog with cancel and call actions that forwards each tap to a ViewTextListener.
 * The constructor inflates the layout, binds the clicks and then sizes the window; binding must
 * come after inflation because that is where the views are looked up. Neither tap dismisses the
 * dialog here, so the listener decides what follows a tap.
 */
package cn.pelmelix.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.pelmelix.R;
import cn.pelmelix.activity.TMChatListActivity;
import cn.pelmelix.listener.ViewTextListener;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 拨打电话中间页面提示窗口
 */

public class TelephoneDialog extends Dialog implements View.OnClickListener{
	private TextView cancelView, callView;
	private Context context;
	private View rootView;
	private ViewTextListener listener;
	/**
	 * Handed to callPhone on a call tap; nothing shown changes it.
	 */
	private String phoneNumber = "4000000000";
	
	public TelephoneDialog(Context context) {
		super(context, R.style.tm_evaluateDialogStyle);
		initViews(context);
		bindClickListeners();
		setWindowSize();
	}
	
	
	
	/**
	 * 注册监听器
	 */
	private void bindClickListeners(){
		cancelView.setOnClickListener(this);
		callView.setOnClickListener(this);
	}
	
	
	
	/**
	 * 设置监听器
	 * @param listener
	 */
	public void setListener(ViewTextListener listener){
		this.listener = listener;
	}
	
	
	
	
	@Instrumented
	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		
		int id = v.getId();
		if(id == R.id.tv_cancel){//取消
			// Without a listener, both taps do nothing beyond the tracking call.
			if(listener != null){
				listener.onViewClick(v);
			}
			
		}else if(id == R.id.tv_call){//呼叫
			if(listener != null){
				listener.callPhone(phoneNumber);
			}
			
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
	
	

	
	
	/**
	 * 控件初始化 
	 * @param context
	 */
	private void initViews(Context context) {
		this.context = context;
		rootView = LayoutInflater.from(this.context).inflate(R.layout.kefu_tm_dialog_view_telephone, null);
		this.getWindow().setContentView(rootView);
		// These lookups through the dialog work because the content view was just set on its
		// window.
		cancelView = (TextView) findViewById(R.id.tv_cancel);
		callView = (TextView) findViewById(R.id.tv_call);
	}
	
	
	
	
	/**
	 * 设置窗口宽高和屏幕等同
	 */
	private void setWindowSize() {
		// The context must be a TMChatListActivity or the cast throws inside the constructor; the
		// window then takes the display's full pixel width and height.
		DisplayMetrics dm = new DisplayMetrics();
        ((TMChatListActivity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);

        int screenWidth = dm.widthPixels; 
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = screenWidth;
        lp.height = screenHeight;
        this.getWindow().setAttributes(lp);

	}
}
