/*
 * Hosts the Cocos2d-x game and layers banner and interstitial ads and score sharing over it.
 * onCreate picks one ad network by the device locale country: Domob for CN and AdMob for any
 * other. It adds a hidden, bottom-aligned banner to the activity's frame layout, creates an
 * interstitial, and registers WeChat, WeChat Moments and Facebook share targets. The static entry
 * points only post a Message to the static Handler, whose handleMessage calls the matching handle*
 * method; those methods reach views and SDK objects through static fields and the static activity
 * reference. onCreate must therefore run before any entry point is used.
 */
package lemo.games.tower;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.domob.android.ads.AdEventListener;
import cn.domob.android.ads.AdManager;
import cn.domob.android.ads.InterstitialAdListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.tendcloud.tenddata.TalkingDataGA;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.facebook.controller.UMFacebookHandler;
import com.umeng.socialize.facebook.media.FaceBookShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity 
{
	
	/**
	 * Domob ids passed to the banner and interstitial constructors; both ad kinds share the
	 * publisher id and differ only in placement id.
	 */
	private static final String PUBLISHER_ID = "YOUR_DOMOB_PUBLISHER_ID";
	private static final String INLINE_PPID = "YOUR_DOMOB_INLINE_PPID";
	private static final String INTERSTITIAL_PPID = "YOUR_DOMOB_INTERSTITIAL_PPID";
	
	/**
	 * WeChat credentials, passed unchanged to both the chat handler and the Moments handler.
	 */
	private static final String mWeixinAppId="YOUR_WEIXIN_APP_ID";
	private static final String mWeixinAppSecret="YOUR_WEIXIN_APP_SECRET";
	/**
	 * One share controller for the whole process; handleShare registers fresh media on it for
	 * every share before opening the panel.
	 */
	private static final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	
	/**
	 * Codes that handleMessage dispatches on; every value must stay distinct, or the switch would
	 * route two requests to the same handler.
	 */
	private static final int MSG_SHOW_DOMOB_INLINE_AD = 100;
	private static final int MSG_HIDE_DOMOB_INLINE_AD = 101;
	private static final int MSG_CLEAR_DOMOB_INLINE_AD = 102;
	private static final int MSG_SHOW_DOMOB_INTERS_AD = 103;
	private static final int MSG_SHARE = 104;
	private static final int MSG_SHARE_TIP = 105;
	
	private static final int MSG_SHOW_ADMOB_INLINE_AD = 110;
	private static final int MSG_HIDE_ADMOB_INLINE_AD = 111;
	private static final int MSG_CLEAR_ADMOB_INLINE_AD = 112;
	private static final int MSG_SHOW_ADMOB_INTERS_AD = 113;
	
	/**
	 * Static so the static entry points can reach them. initAd creates only one network's pair,
	 * and the other pair stays null. That is why every handler and lifecycle method checks for
	 * null first.
	 */
	private static cn.domob.android.ads.AdView mDomobAdView;
	private static cn.domob.android.ads.InterstitialAd mDomobIntersAd;
	private static AdView mAdmobAdView;
	private static InterstitialAd mAdmobIntersAd;
	
	/**
	 * Created and registered in onCreate; only mFacebookHandler is used later, for forwarding
	 * lifecycle and state callbacks.
	 */
	private UMWXHandler wxHandler;
	private UMWXHandler wxCircleHandler;
	private UMFacebookHandler mFacebookHandler;
	
	/**
	 * Set in onCreate to the latest instance; isChinese, the share methods and the clear handlers
	 * all read it.
	 */
	static Activity activity;
	
	/**
	 * Built with the no-argument constructor, so it binds to the looper of the thread that
	 * initializes this class. For an activity the system creates, that is the main thread, so all
	 * view changes below run on the UI thread.
	 */
	static Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// Codes not listed here are ignored.
			switch(msg.what)
			{
				case MSG_SHOW_DOMOB_INLINE_AD:
					handleShowDomobInlineAd();
					break;
				case MSG_HIDE_DOMOB_INLINE_AD:
					handleHideDomobInlineAd();
					break;
				case MSG_CLEAR_DOMOB_INLINE_AD:
					handleClearDomobInlineAd();
					break;
				case MSG_SHOW_DOMOB_INTERS_AD:
					handleShowDomobIntersAd();
					break;
				case MSG_SHARE:
					// share() packs the image path into obj and the score into arg1, and they are
					// unpacked here in that order.
					handleShare((String)msg.obj,msg.arg1);
					break;
				case MSG_SHARE_TIP:
					handleShareTip();
					break;
				case MSG_SHOW_ADMOB_INLINE_AD:
					handleShowAdmobInlineAd();
					break;
				case MSG_HIDE_ADMOB_INLINE_AD:
					handleHideAdmobInlineAd();
					break;
				case MSG_CLEAR_ADMOB_INLINE_AD:
					handleClearAdmobInlineAd();
					break;
				case MSG_SHOW_ADMOB_INTERS_AD:
					handleShowAdmobIntersAd();
					break;
			}
		}
		
	};

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        // Must precede initAd, because isChinese and the Domob banner constructor read this static
        // field.
        activity = this;
        
        initAd();
        
        // Takes these platforms out of the share configuration before the WeChat and Facebook
        // handlers are added.
        mController.getConfig().removePlatform(SHARE_MEDIA.SINA, SHARE_MEDIA.SINA);
		mController.getConfig().removePlatform(SHARE_MEDIA.QZONE, SHARE_MEDIA.QZONE);
		mController.getConfig().removePlatform(SHARE_MEDIA.QQ,SHARE_MEDIA.QQ);
		mController.getConfig().removePlatform(SHARE_MEDIA.TENCENT,SHARE_MEDIA.TENCENT);
		
		wxHandler=new UMWXHandler(this,mWeixinAppId,mWeixinAppSecret);
		wxHandler.addToSocialSDK();

		wxCircleHandler=new UMWXHandler(this,mWeixinAppId,mWeixinAppSecret);
		// Same credentials as wxHandler, but switched to Moments, so the panel gets a separate
		// Moments target.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		
		// Registered for photo posts, which matches handleShare attaching an image file to the
		// Facebook content.
		mFacebookHandler = new UMFacebookHandler(this, "YOUR_FACEBOOK_APP_ID",UMFacebookHandler.PostType.PHOTO);
		mFacebookHandler.addToSocialSDK();
		
		TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID", "yingyongbao");
    }

    @Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
    }
    
    private void initAd()
    {
    	
    	// Decided once at creation; the public ad methods below make the same check again on each
    	// call.
    	if (isChinese()) {
			initDomobAd();
		} else {
			initAdmobAd();
		}
    	
    }

    private void initDomobAd()
    {
    	initDomobInlineAd();
    	// The banner starts hidden, and showInlineAd reveals it later. Nothing here asks the Domob
    	// banner to load, unlike the AdMob path.
    	mDomobAdView.setVisibility(View.INVISIBLE);
    	initDomobIntersAd();
    }
    
    private void initAdmobAd()
    {
    	initAdmobInlineAd();
    	mAdmobAdView.setVisibility(View.INVISIBLE);
    	initAdmobIntersAd();
    }
    
    /**
     * The public ad entry points re-check the locale on every call; if the country changes after
     * onCreate they route to the network that was never set up, where the null checks turn the
     * calls into no-ops.
     */
    public static void showInlineAd()
    {
    	if (isChinese()) {
    		showDomobInlineAd();
		} else {
			showAdmobInlineAd();
		}
    }
    
    public static void hideInlineAd()
    {
    	if (isChinese()) {
    		hideDomobInlineAd();
		} else {
			hideAdmobInlineAd();
		}
    }
    
    public static void clearInlineAd()
    {
    	if (isChinese()) {
    		clearDomobInlineAd();
		} else {
			clearAdmobInlineAd();
		}
    }
    
    public static void showIntersAd()
    {
    	if (isChinese()) {
    		showDomobIntersAd();
		} else {
			showAdmobIntersAd();
		}
    }
    
    /*********************************Domob**********************************/
    public static void showDomobInlineAd()
    {
    	// The message goes to the handler, so this returns before the banner changes. Callers on
    	// any thread are safe to use it because the change happens on the handler's thread.
    	Message msg = Message.obtain();
    	msg.what = MSG_SHOW_DOMOB_INLINE_AD;
    	mHandler.sendMessage(msg);
    }
    
    public static void hideDomobInlineAd()
    {
    	Message msg = Message.obtain();
    	msg.what = MSG_HIDE_DOMOB_INLINE_AD;
    	mHandler.sendMessage(msg);
    }
    
    public static void clearDomobInlineAd()
    {
    	Message msg = Message.obtain();
    	msg.what = MSG_CLEAR_DOMOB_INLINE_AD;
    	mHandler.sendMessage(msg);
    }
    
    public static void showDomobIntersAd()
    {
    	Message msg = Message.obtain();
    	msg.what = MSG_SHOW_DOMOB_INTERS_AD;
    	mHandler.sendMessage(msg);
    }
    
    public static void handleShowDomobInlineAd()
    {
    	// Null once the banner was cleared, or when AdMob was chosen; the request then does
    	// nothing.
    	if(mDomobAdView!=null)
    		mDomobAdView.setVisibility(View.VISIBLE);
    }
    
    public static void handleHideDomobInlineAd()
    {
    	if(mDomobAdView!=null)
    		mDomobAdView.setVisibility(View.INVISIBLE);
    }
    
    public static void handleClearDomobInlineAd()
    {
    	if(mDomobAdView!=null)
    	{
    		((AppActivity) activity).mFrameLayout.removeView(mDomobAdView);
    		// Nulling the field makes later show, hide and clear calls no-ops until onCreate
    		// builds a new banner.
    		mDomobAdView = null;
    	}
    }
    
    public static void handleShowDomobIntersAd()
    {
    	// initDomobIntersAd never loads, so the first call only starts a load. A later call shows
    	// the ad once isInterstitialAdReady is true.
    	if(mDomobIntersAd!=null)
    		if(mDomobIntersAd.isInterstitialAdReady())
    		{
    			mDomobIntersAd.showInterstitialAd(activity);
    		}
    		else
    		{
    			mDomobIntersAd.loadInterstitialAd();
    		}
    }
    /*********************************Admob**********************************/
    
    public static void showAdmobInlineAd()
    {
    	Message msg = Message.obtain();
    	msg.what = MSG_SHOW_ADMOB_INLINE_AD;
    	mHandler.sendMessage(msg);
    }
    
    public static void hideAdmobInlineAd()
    {
    	Message msg = Message.obtain();
    	msg.what = MSG_HIDE_ADMOB_INLINE_AD;
    	mHandler.sendMessage(msg);
    }
    
    public static void clearAdmobInlineAd()
    {
    	Message msg = Message.obtain();
    	msg.what = MSG_CLEAR_ADMOB_INLINE_AD;
    	mHandler.sendMessage(msg);
    }
    
    public static void showAdmobIntersAd()
    {
    	Message msg = Message.obtain();
    	msg.what = MSG_SHOW_ADMOB_INTERS_AD;
    	mHandler.sendMessage(msg);
    }
    
    public static void handleShowAdmobInlineAd()
    {
    	if(mAdmobAdView!=null)
    		mAdmobAdView.setVisibility(View.VISIBLE);
    }
    
    public static void handleHideAdmobInlineAd()
    {
    	if(mAdmobAdView!=null)
    		mAdmobAdView.setVisibility(View.INVISIBLE);
    }
    
    public static void handleClearAdmobInlineAd()
    {
    	if(mAdmobAdView!=null)
    	{
    		((AppActivity) activity).mFrameLayout.removeView(mAdmobAdView);
    		mAdmobAdView = null;
    	}
    }
    
    public static void handleShowAdmobIntersAd()
    {
    	// A call while none is loaded (shown already, or the load failed) starts the next load.
    	if(mAdmobIntersAd!=null && mAdmobIntersAd.isLoaded())
    	{
    		// After show() the ad is no longer loaded, so the next call goes to the else branch
    		// and fetches a new one.
    		mAdmobIntersAd.show();
    	}
    	else if(mAdmobIntersAd!=null)
    	{
    		mAdmobIntersAd.loadAd(new AdRequest.Builder().build());
    	}
    }
    
    /*********************************Life Cycle**********************************/
    @Override
    protected void onPause() {
    	// Null on the Domob path. The AdMob banner is paused before the superclass pause and
    	// resumed after the superclass resume.
    	if(mAdmobAdView!=null)
    		mAdmobAdView.pause();
    	super.onPause();
    	TalkingDataGA.onPause(this);
    	// Not null-checked: onCreate always creates it before any later lifecycle callback.
    	mFacebookHandler.onPause();
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	mFacebookHandler.onStop(); 
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	TalkingDataGA.onResume(this);
    	if(mAdmobAdView!=null)
    		mAdmobAdView.resume();
    	mFacebookHandler.onResume(this);
    }
    
    @Override
    protected void onDestroy() 
    {
    	// Only the AdMob banner is destroyed here; the Domob objects get no lifecycle calls.
    	if(mAdmobAdView!=null)
    		mAdmobAdView.destroy();
    	super.onDestroy();
    	mFacebookHandler.onDestroy(); 
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	// Lets the Facebook handler keep its state in the same bundle as the activity's state.
    	mFacebookHandler.onSaveInstanceState(outState);
    }
    
    /********************************************Domob**********************************************/

    private void initDomobInlineAd()
    {
    	// The field is static and can outlive an earlier instance, so any old banner is dropped
    	// before a new one is created.
    	if(mDomobAdView!=null)
    	{
    		mFrameLayout.removeView(mDomobAdView);
    		mDomobAdView = null;
    	}
    	mDomobAdView = new cn.domob.android.ads.AdView(activity, PUBLISHER_ID, INLINE_PPID); 
		mDomobAdView.setKeyword("game");
		// Every callback is empty apart from supplying the context, so the banner's load results
		// are not observed.
		mDomobAdView.setAdEventListener(new AdEventListener() {
			
			@Override
			public void onAdOverlayPresented(cn.domob.android.ads.AdView adView) {
			}
			
			@Override
			public void onAdOverlayDismissed(cn.domob.android.ads.AdView adView) {
			}
			
			@Override
			public void onAdClicked(cn.domob.android.ads.AdView adView) {
			}
			
			@Override
			public void onLeaveApplication(cn.domob.android.ads.AdView adView) {
			}
			
			@Override
			public Context onAdRequiresCurrentContext() {
				// Hands the SDK the current static activity rather than the instance that built
				// the banner.
				return activity;
			}
			
			@Override
			public void onAdFailed(cn.domob.android.ads.AdView adView,
					AdManager.ErrorCode errorCode) {
			}

			@Override
			public void onEventAdReturned(cn.domob.android.ads.AdView adView) {
			}
			
		});
	// Full width, content height and pinned to the bottom. Since it is added after the game view,
	// the frame layout draws it on top.
	FrameLayout.LayoutParams adview_layout_params = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
	adview_layout_params.gravity = Gravity.BOTTOM;
	mDomobAdView.setLayoutParams(adview_layout_params);
	mFrameLayout.addView(mDomobAdView);

    }
    
    private void initDomobIntersAd()
    {
    	mDomobIntersAd = new cn.domob.android.ads.InterstitialAd(this, PUBLISHER_ID, INTERSTITIAL_PPID);
		// The callbacks are empty, so readiness is found only by polling in
		// handleShowDomobIntersAd.
		mDomobIntersAd.setInterstitialAdListener(new InterstitialAdListener(){
			@Override
			public void onInterstitialAdReady() {
			}

			@Override
			public void onLandingPageOpen() {
			}

			@Override
			public void onLandingPageClose() {
			}

			@Override
			public void onInterstitialAdPresent() {
			}

			@Override
			public void onInterstitialAdDismiss() {
			}

			@Override
			public void onInterstitialAdFailed(AdManager.ErrorCode errorCode) {
			}

			@Override
			public void onInterstitialAdLeaveApplication() {
			}

			@Override
			public void onInterstitialAdClicked(
					cn.domob.android.ads.InterstitialAd ad) {
			}
		});
    }
    
    /********************************************Admob**********************************************/
    
    private void initAdmobInlineAd()
    {
	mAdmobAdView = new AdView(this);
	mAdmobAdView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
	// Fixed standard banner size, inside a full-width, bottom-gravity frame.
	mAdmobAdView.setAdSize(AdSize.BANNER);
	mAdmobAdView.setAdListener(new AdListener(){

		@Override
		public void onAdLoaded() {
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
		}

		@Override
		public void onAdOpened() {
		}

		@Override
		public void onAdClosed() {
		}

		@Override
		public void onAdLeftApplication() {
		}
		
	});
	FrameLayout.LayoutParams adview_layout_params = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
	adview_layout_params.gravity = Gravity.BOTTOM;
	mAdmobAdView.setLayoutParams(adview_layout_params);
	mFrameLayout.addView(mAdmobAdView);
	// Requested while still hidden, so content may already be present when showInlineAd makes it
	// visible.
	mAdmobAdView.loadAd(new AdRequest.Builder().build());
    }
    
    private void initAdmobIntersAd()
    {
	// Unlike the Domob interstitial, this one starts its first load at creation.
	mAdmobIntersAd = new InterstitialAd(this);
	mAdmobIntersAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
	// The first load starts here; handleShowAdmobIntersAd() shows it when isLoaded() reports true
	// and otherwise starts the next load.
	mAdmobIntersAd.loadAd(new AdRequest.Builder().build());
    }
    
    /********************************************Share Module**********************************************/
    
    private static void share(String filename,int score) 
    {
    	// Posts both values in one message, so handleShare receives the path and score together on
    	// the handler thread.
    	Message msg = Message.obtain();
    	msg.what = MSG_SHARE;
    	msg.obj = filename;
    	msg.arg1 = score;
    	mHandler.sendMessage(msg);
	}
    
    private static void shareTip()
    {
    	Message msg = Message.obtain();
    	msg.what = MSG_SHARE_TIP;
    	mHandler.sendMessage(msg);
    }
    
    private static void handleShareTip()
    {
    	// Shows the tip_save string as a short toast on the handler thread.
    	Toast.makeText(activity, 
    			activity.getResources().getString(R.string.tip_save),
    			Toast.LENGTH_SHORT).show();
    }
    
	private static void handleShare(String filename,int score) 
	{
		// The score becomes the format argument of the share_content pattern. For example, a score
		// of 120 is formatted into that pattern's placeholder.
		String shareContent = String.format(activity.getResources().getString(R.string.share_content), score);
		String shareTitle = activity.getResources().getString(R.string.share_title);
		
		// Each target gets its own content object with the same image file. Each is registered on
		// the controller in turn before the panel opens.
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(shareContent);
		weixinContent.setTitle(shareTitle);
		weixinContent.setTargetUrl("http://a.app.qq.com/o/simple.jsp?pkgname=lemo.games.tower");
		weixinContent.setShareImage(new UMImage(activity, filename));
		mController.setShareMedia(weixinContent);
		
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(shareContent);
		circleMedia.setTitle(shareContent);
		circleMedia.setShareImage(new UMImage(activity, filename));
		circleMedia.setTargetUrl("http://a.app.qq.com/o/simple.jsp?pkgname=lemo.games.tower");
		mController.setShareMedia(circleMedia);
		
		FaceBookShareContent fbContent = new FaceBookShareContent("Bili Tower");
		fbContent.setShareImage(new UMImage(activity, filename));
		fbContent.setShareContent(shareContent);
		fbContent.setTitle(shareContent);
		fbContent.setCaption(shareTitle);
		// The Facebook content uses a store link of its own, while both WeChat contents share the
		// other link.
		fbContent.setTargetUrl("https://play.google.com/store/apps/details?id=lemo.games.tower");
		mController.setShareMedia(fbContent);
		
		// Opens the share panel over the activity, listing the registered targets.
		mController.openShare(activity, false);
	}
	
	private static boolean isChinese() {
		// An exact match on the locale's country code, read fresh on every call. It needs activity
		// to be set, so it cannot run before onCreate.
		return activity.getResources().getConfiguration().locale.getCountry()
				.equals("CN");
	}
	
}
