/*
 * Game activity that links native game code to the in-app purchase SDK. buy(index 0–2) posts a BUY
 * message, and the handler then orders the matching SKU through the shared Purchase instance. A
 * BUY_SUCCESS message carrying a SKU in obj is mapped back to that index and passed to
 * nativePaySuccess. Purchase is set up in onCreate.
 */
package org.cocos2dx.hellocpp;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class HelloCpp extends Cocos2dxActivity{
	/**
	 * Set in onCreate and returned by getActivity; it holds the most recently created instance.
	 */
	public static Activity mInstance;
	public static Purchase purchase;
	private IAPListener mListener;
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	public static final int BUY_SUCCESS = 101;
	public static final int BUY = 102;
	private static final String SKU_GOLD_2 = "30000786763901";
    private static final String SKU_GOLD_10 = "30000786763903";
    private static final String SKU_GOLD_30 = "30000786763904";
    
    static {
        // Loads the native library when the class loads, before nativePaySuccess can be called.
        System.loadLibrary("cocos2dcpp");
    }
    
    public static Object getActivity(){
    	return mInstance;
    }
    
    private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case BUY_SUCCESS:
				String pay = (String) msg.obj;
				// SKU_GOLD_2 maps to 0, SKU_GOLD_10 to 1 and SKU_GOLD_30 to 2; any other SKU is
				// ignored.
				if(pay.equals(SKU_GOLD_2)){
					nativePaySuccess(0);
				}else if(pay.equals(SKU_GOLD_10)){
					nativePaySuccess(1);
				}else if(pay.equals(SKU_GOLD_30)){
					nativePaySuccess(2);
				}
				break;
			case BUY:
				// arg1 is the index passed to buy. For example, buy(1) orders SKU_GOLD_10 with
				// quantity 1, and indexes outside 0–2 do nothing.
				switch (msg.arg1) {
				case 0:
					try{
						Log.v("paylog","cocos2d:buy2   thread:" + Thread.currentThread().getId());
						purchase.order(HelloCpp.this, SKU_GOLD_2, 1, mListener);
					}catch (Exception e) {
			 			e.printStackTrace();
			 		}
					break;
				case 1:
					try{
						purchase.order(HelloCpp.this, SKU_GOLD_10, 1, mListener);
					}catch (Exception e) {
			 			e.printStackTrace();
			 		}
					break;
				case 2:
					try{
						purchase.order(HelloCpp.this, SKU_GOLD_30, 1, mListener);
					}catch (Exception e) {
			 			e.printStackTrace();
			 		}
					break;

				default:
					break;
				}
				break;
			default:
				break;
			}
		};
	};
	
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mInstance = this;
		initPurchase();
    }
    
    protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
    
    private void initPurchase(){
    	mListener = new IAPListener(this, mHandler);
		purchase = Purchase.getInstance();
		// setAppInfo and init are guarded separately, so a failure in one is logged and the other
		// still runs.
		try {
        	purchase.setAppInfo(APPID, APPKEY);
        } catch (Exception e) {
			e.printStackTrace();
		}
        
        try {
             purchase.init(this, mListener);
        } catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// request an 8-bit stencil buffer
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

    	return glSurfaceView;
    }
    
    public void buy(int gold){
		Log.v("cocos2d-x","java:buy:gold:"+ gold);
		// Posting to mHandler moves the order onto that handler's thread, whichever thread calls
		// buy.
		Message msg = new Message();
		msg.what = BUY;
		msg.arg1 = gold;
		mHandler.sendMessage(msg);
	}
    
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    
    private static native void nativePaySuccess(int gold);
}
