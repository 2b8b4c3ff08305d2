/*
 * Builds a popup that pages through ad items loaded from the database by the names given in the
 * launch intent, using a swipeable ViewFlipper and optional dot indicators. It shows either a
 * corner close button or, in mode 3, a header plus two bottom buttons. The constructor reads
 * intent extras and preferences, loads the items, and posts message 1 so the handler starts the
 * tracking service. If any items exist it then builds the layout and records the first impression.
 * Paging always runs through uiHandler: the auto-flip thread posts 16 every five seconds, and a
 * fling sets the direction and posts 17. Bitmaps built for the layout, and images loaded into it,
 * are added to bitmaps so onDetachedFromWindow can recycle them.
 */
package com.mimelor.lovemoney.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.mimelor.lovemoney.Ruku;
import com.mimelor.lovemoney.model.AdItem;
import com.mimelor.lovemoney.model.Category;
import com.mimelor.lovemoney.model.MoneyDatabase;
import com.mimelor.lovemoney.service.StringDecoderD;
import com.mimelor.lovemoney.n.ImageLoader;
import com.mimelor.lovemoney.service.StringDecoderE;
import com.mimelor.lovemoney.service.AdTrackingService;
import com.mimelor.lovemoney.utils.ActivityUtil;
import com.mimelor.lovemoney.utils.BitmapUtils;
import com.mimelor.lovemoney.utils.ConcatUtils;
import com.mimelor.lovemoney.utils.NetworkUtils;
import com.mimelor.lovemoney.utils.PrefsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This view displays ad images in a flipper with dot indicators.
 * The pages flip automatically and can be swiped by the user.
 * */
@SuppressWarnings("unused")
public class AdPopupView extends RelativeLayout implements View.OnClickListener, GestureDetector.OnGestureListener, Runnable {		

	private Context context;
	private Activity activity;
	private ImageLoader imageLoader;
	private List<AdItem> items;
	private List<Bitmap> bitmaps;
	
	/**
	 * Page indexes whose impression was already reported, so recordImpression reports each index
	 * at most once per view instance.
	 */
	private List<Integer> shownIndexes = new ArrayList<Integer>();
	/**
	 * Page indexes already clicked; only the first click on an index sends the AdTrackingService
	 * click report.
	 */
	private List<Integer> clickedIndexes = new ArrayList<Integer>();
	/**
	 * Filled once in the constructor with the package of each activity that resolves the query
	 * intent built there.
	 */
	private List<String> packageNames = new ArrayList<String>();
	/**
	 * Parent for the flipper, dots and close button: this view itself, or the header layout in
	 * mode 3.
	 */
	private RelativeLayout contentLayout;
	/**
	 * Stays null in mode 3 or when createCornerClose fails; returned by getCloseButtonLayout.
	 */
	private RelativeLayout closeButtonLayout;
	private ViewFlipper flipper;
	/**
	 * Fed by the flipper's touch listener; it calls this class's own OnGestureListener methods.
	 */
	private GestureDetector flipperGestures;
	/**
	 * Side length in pixels of the square flipper, set in initLayout; also the slide distance of
	 * the animations and the base of the fling threshold.
	 */
	private int screenWidth;
	/**
	 * The "Next" pair slides pages leftward and the "Prev" pair rightward; all four are built in
	 * initAnimations.
	 */
	private AnimationSet slideInNext;		
	private AnimationSet slideOutNext;
	private AnimationSet slideInPrev;		
	private AnimationSet slideOutPrev;
	/**
	 * One dot per item, created only when there is more than one item; showNextPage touches it
	 * only in that case too.
	 */
	private ImageView[] dotViews;
	private Bitmap inactiveDot;
	private Bitmap activeDot;
	/**
	 * Index into items of the page on screen; showNextPage wraps it to stay within
	 * 0..items.size()-1.
	 */
	private int currentIndex = 0;
	/**
	 * Direction of the next flip: startAutoFlip resets it to true and onFling may set it to false.
	 */
	private boolean forward = true;
	private boolean running = true;
	private Thread autoFlipThread;
	private Handler uiHandler;
	/**
	 * Static, so it is shared by all instances: message 1 starts the service only once until a
	 * view is detached, which resets it.
	 */
	private static boolean serviceStarted = false;
	
	/**
	 * Ad type from preferences; tryOpenAd compares it with 1 to 4 to decide which connection is
	 * needed.
	 */
	private int adType;
	/**
	 * Mode from the intent, default 1; 3 selects the header and bottom-button layout, and 2
	 * without transparentBg gives a fully transparent background.
	 */
	private int mode;
	private boolean transparentBg;
	private boolean alternateText;
	
	/**
	 * Handles touches on this view outside the flipper via onTouchEvent; only fling and single tap
	 * are forwarded, everything else is ignored.
	 */
	private GestureDetector gestureHandler = new GestureDetector(new GestureDetector.OnGestureListener() {
		
		@Override
		public boolean onDown(MotionEvent arg0) {
			return false;
		}
		
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			boolean returned = false;				
			try {
				// Delegates to the outer onFling so a swipe anywhere behaves like a swipe on the
				// flipper.
				returned = AdPopupView.this.onFling(e1, e2, velocityX, velocityY);
			} catch (DecodeException e) {
			
			}
			return returned;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
			
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			try {
				// A tap opens the current ad, subject to the network checks in tryOpenAd.
				tryOpenAd();
			} catch (DecodeException ex) { }
			return false;
		}
	});
	/**
	 * Guards the writes to forward inside onFling.
	 */
	private static final Object lock = new Object();
	
	public static final String emptyTextA = "";
	public static final String emptyTextB = "";
	public static final String emptyTextC = "";	
	public static final String emptyTextD = "";
	
	/**
	 * The order matters: initHandler must run before message 1 is sent, and bitmaps must exist
	 * before initLayout because every layout builder adds to it. popupActivity may be null, in
	 * which case closing removes the view from the window manager instead.
	 */
	public AdPopupView(Context context, Activity popupActivity, Intent intent) { 		
		super(context);					
		
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
				
		this.context = context;		
		this.activity = popupActivity;
		this.imageLoader = ImageLoader.getInstance(context);
		
		initHandler();
		adType = PrefsUtils.getAdType(this.context);
		closeButtonLayout = null;
				
		// Builds an intent from a decoded action and category, then collects the package of every
		// activity that matches it with MATCH_DEFAULT_ONLY.
		Intent queryIntent = new Intent(Ruku.toString("", 2));		
		queryIntent.addCategory(PromptActivity.regionMatches("", 5, 80));
		
		List<ResolveInfo> activities = this.context.getPackageManager().queryIntentActivities(queryIntent, PackageManager.MATCH_DEFAULT_ONLY);
		for (int i = 0; i < activities.size(); i++) 
			packageNames.add(activities.get(i).activityInfo.packageName);
		
		// Reads the item names array, the mode (default 1) and two flags (default false) from the
		// launch intent; the extra keys come from the decoder helpers.
		String[] names = intent.getStringArrayExtra(Category.lastIndexOf(3, 84, ""));
		this.mode = intent.getIntExtra(AdTrackingService.subSequence("", 4), 1);
		this.transparentBg = intent.getBooleanExtra(Ruku.toString("", 4), false);
		this.alternateText = intent.getBooleanExtra(Category.lastIndexOf(1, 117, ""), false);
										
		// loadItems may finish the activity, but construction still continues past this call.
		loadItems(names);					
		
		flipperGestures = new GestureDetector(this);
		
		// Queued rather than run inline, so the tracking service starts from the handler's looper
		// after the constructor returns.
		uiHandler.sendEmptyMessage(1);		
		
		bitmaps = new ArrayList<Bitmap>();
		// With no items, no layout is built and no impression is recorded, leaving flipper and
		// dotViews null.
		if (items == null || items.size() <= 0)
			return;
		
		initLayout();
		recordImpression();
	}
		
	
	/**
	 * Mode 3 only: adds a centred row of two text buttons below the flipper (id 2), sized from
	 * screenWidth and dpScale. For example, screenWidth 600 and dpScale 1.2 give top padding
	 * floor(14.4)=14, height floor(108.72)=108 and width floor(288)=288. The corner radius is
	 * 12*dpScale, doubled when the short screen side is at least 1080 and set to 8*dpScale when it
	 * is 480 or less.
	 */
	private final void addBottomButtons(int screenHeight, float dpScale, int leftPadding) {
		try {
			int topMargin = (int) Math.floor(screenWidth * 0.02f * dpScale);					
			int buttonHeight = (int) Math.floor(screenWidth * 0.151f * dpScale);
			int buttonWidth = (int) Math.floor(screenWidth * 0.4f * dpScale);
			
			float arc = 12f * dpScale;
			if (screenHeight >= 1080)
				arc *= 2;
			else if (screenHeight <= 480)
				arc = 8f * dpScale;
			
			RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			containerParams.setMargins(0, 0, 0, 0);						
			containerParams.addRule(RelativeLayout.BELOW, 2);
			containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);								
						
			LinearLayout buttonsContainer = new LinearLayout(context);
			buttonsContainer.setLayoutParams(containerParams);
			buttonsContainer.setBackgroundColor(Color.TRANSPARENT);
			buttonsContainer.setOrientation(LinearLayout.HORIZONTAL);
			buttonsContainer.setGravity(Gravity.CENTER);
			buttonsContainer.setPadding(0, topMargin, 0, 0);
			contentLayout.addView(buttonsContainer);
													
			LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			buttonParams.setMargins(0, 0, 0, 0);
			
			Bitmap leftButtonBmp = BitmapUtils.createPrimaryButton(buttonWidth, buttonHeight, arc);			
			Drawable leftButtonBg = new BitmapDrawable(leftButtonBmp);
			bitmaps.add(leftButtonBmp);

			TextView leftButton = new TextView(context);
			// The tag picks which onClick branch handles the button; alternateText swaps both the
			// tag and the label.
			if (this.alternateText) {
				leftButton.setTag(ConcatUtils.concat("", 2, 62));
				leftButton.setText(ConcatUtils.concat("", 5, 18));
			} else {
				leftButton.setTag(ConcatUtils.concat("", 1, 15));
				leftButton.setText(StringDecoderE.insert(1, ""));
			}
			leftButton.setTextColor(Color.WHITE);
			leftButton.setGravity(Gravity.CENTER);
			leftButton.setLayoutParams(buttonParams);
			leftButton.setOnClickListener(AdPopupView.this);
			leftButton.setBackgroundDrawable(leftButtonBg);
			leftButton.setPadding(0, 0, 0, 0);
			buttonsContainer.addView(leftButton);
			
			
			Bitmap rightButtonBmp = BitmapUtils.createSecondaryButton(buttonWidth, buttonHeight, arc);
			Drawable rightButtonBg = new BitmapDrawable(rightButtonBmp);
			bitmaps.add(rightButtonBmp);
			
			buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Only the second button gets a left margin, so the pair is spaced apart by
			// leftPadding, which is the close button size.
			buttonParams.setMargins(leftPadding, 0, 0, 0);						
			TextView rightButton = new TextView(context);		
			if (this.alternateText)
				rightButton.setTag(StringDecoderE.insert(6, ""));
			else
				rightButton.setTag(PromptActivity.regionMatches("", 4, 90)); 
			// The right button's label is the same in both branches; only its tag depends on
			// alternateText.
			rightButton.setText(decodeString(4, ""));
			rightButton.setTextColor(Color.WHITE);
			rightButton.setGravity(Gravity.CENTER);
			rightButton.setLayoutParams(buttonParams);
			rightButton.setOnClickListener(AdPopupView.this);
			rightButton.setBackgroundDrawable(rightButtonBg);
			rightButton.setPadding(0, 0, 0, 0);
			buttonsContainer.addView(rightButton);															
					
		} catch (DecodeException e) {
			
		}						
	}
	
	/**
	 * Adds a centred row of one dot per item, laid out below view id 9 (the mode 3 header text)
	 * with a bottom margin. The three bitmaps are built once and shared by all dots, and the dot
	 * at currentIndex starts active. The row gets id 1, which addPages places the flipper below.
	 */
	private final void addDotIndicators(int dotSize, int verticalMargin) {
		LinearLayout dotsContainer = new LinearLayout(context);		
		RelativeLayout.LayoutParams dotsContainerParams = new RelativeLayout.LayoutParams(screenWidth, LayoutParams.WRAP_CONTENT);
		dotsContainerParams.setMargins(0, 0, 0, verticalMargin);
		dotsContainerParams.addRule(RelativeLayout.BELOW, 9);
		LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		dotParams.setMargins(0, 0, 0, 0);
		dotsContainer.setLayoutParams(dotsContainerParams);
		dotsContainer.setGravity(Gravity.CENTER);
		dotsContainer.setOrientation(LinearLayout.HORIZONTAL);
		dotsContainer.setBackgroundColor(Color.TRANSPARENT);
		activeDot = BitmapUtils.createActiveDot(dotSize, dotSize);																
		inactiveDot = BitmapUtils.createInactiveDot(dotSize, dotSize);
		bitmaps.add(inactiveDot);
		bitmaps.add(activeDot);
		Bitmap dotBgBmp = BitmapUtils.createDotBackground(dotSize, dotSize);
		Drawable dotBg = new BitmapDrawable(dotBgBmp);
		bitmaps.add(dotBgBmp); 
		dotViews = new ImageView[items.size()];
		for (int i=0;i<items.size();i++) {
			dotViews[i] = new ImageView(context);
			dotViews[i].setLayoutParams(dotParams);
			dotViews[i].setBackgroundDrawable(dotBg);
			dotViews[i].setPadding(1, 1, 1, 1);
			dotViews[i].setImageBitmap((i == currentIndex ? activeDot : inactiveDot));
			dotViews[i].setTag(decodeString(2, ""));							
			dotsContainer.addView(dotViews[i]);
			// Fresh params after each dot, so every dot after the first gets a left margin of
			// dotSize; for example, dotSize 23 leaves a 23 px gap between dots.
			dotParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			dotParams.setMargins(dotSize, 0, 0, 0);
		}					
		dotsContainer.setId(1);
		contentLayout.addView(dotsContainer);	
	}
	
	/**
	 * Finishing the activity does not stop this method: items is assigned from the query either
	 * way, and the constructor's own check then skips the layout when it is empty.
	 */
	private final void loadItems(String[] names) {
		if (names == null || names.length <= 0) {
			if (activity != null)
				activity.finish();
		}
		
		MoneyDatabase helper = MoneyDatabase.getInstance(context);
		items = helper.queryRecordsByNames(names);
				
		if (items == null || items.size() <= 0) {
			if (activity != null)
				activity.finish();
		}
	}
	
	/**
	 * Builds the square flipper (screenWidth by screenWidth, id 2) below the dot row (id 1), with
	 * one page per item whose image is loaded through imageLoader. Unless the item's type matches
	 * one decoded value, each page also gets an overlay button of buttonWidth by
	 * floor(buttonWidth*0.2655). For example, buttonWidth 400 gives a height of floor(106.2)=106.
	 */
	private final void addPages(int buttonWidth, int margin) {								
		flipper = new ViewFlipper(context);
		RelativeLayout.LayoutParams flipperParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
		flipperParams.addRule(RelativeLayout.BELOW, 1);
		flipperParams.setMargins(0, 0, 0, 0);
		int buttonHeight = (int) Math.floor(buttonWidth * 0.2655f);
		
		flipper.setBackgroundColor(Color.TRANSPARENT);
		flipper.setLayoutParams(flipperParams);							
		// Auto start is off; flips are driven only by showNextPage through uiHandler.
		flipper.setAutoStart(false);
		flipper.setId(2);
		flipper.setPadding(2, 2, 2, 2);
		
		// Returning true consumes the down event, so the later move and up events keep reaching
		// flipperGestures and a fling can be detected.
		flipper.setOnTouchListener(new OnTouchListener() {
			
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					boolean returned = false;	
					try {
						flipperGestures.onTouchEvent(event);
						returned = true;
					} catch (DecodeException e) {
						
					}					
					return returned;
				}
			});
		
		contentLayout.addView(flipper);														
		RelativeLayout.LayoutParams pageParams = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? (new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) : (new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT))); 
									
		Bitmap pageBgBmp = BitmapUtils.createPageBackground(screenWidth, 0.0f);
		Drawable pageBg = new BitmapDrawable(pageBgBmp);
		bitmaps.add(pageBgBmp);
		
		RelativeLayout currentPage;
		ImageView pic;
		// Image ids start at 10 and rise per page; after setId(id++), id - 1 is this page's image
		// id, which the bottom-aligned overlay positions anchor to.
		int id = 10; 
		for (int i=0;i<items.size();i++) {
			AdItem item = items.get(i);												
			currentPage = new RelativeLayout(context);
			currentPage.setLayoutParams(pageParams);
			pic = new ImageView(context);
			pic.setScaleType(ScaleType.FIT_CENTER);
			pic.setLayoutParams(pageParams);									
			pic.setId(id++);
			pic.setPadding(0, 0, 0, 0);
			currentPage.addView(pic);				
						
			try {
				// Loader failures are swallowed so one bad item does not stop the remaining pages
				// from being built.
				imageLoader.loadImage(item, pic, imageCallback);
			} catch (Exception e) {
				
			}
			
			// When the image file is missing on disk, the item's path is replaced with a value
			// from MoneyDatabase.valueOf after the load was already requested.
			if (!(new File(item.getImagePath())).exists()) 
				item.setImagePath(MoneyDatabase.valueOf(5, 38, ""));
			
			if (!item.getType().equals(AdTrackingService.subSequence("", 2))) {
				RelativeLayout.LayoutParams imgViewParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);												
				// Positions 1-3 form the top row (left, centre, right) and 4-6 the middle row.
				// Positions 7, 8 and any other value form the bottom row, aligned to the image's
				// bottom edge. margin insets the button from the nearest edges, except for
				// position 5, which is exactly centred.
				switch (item.getPosition()) {
					case 1:
						imgViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
						imgViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
						imgViewParams.setMargins(margin, margin, 0, 0);
						break;
					case 2:
						imgViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
						imgViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
						imgViewParams.setMargins(0, margin, 0, 0);
						break;
					case 3:
						imgViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
						imgViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
						imgViewParams.setMargins(0, margin, margin, 0);
						break;
					case 4:
						imgViewParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
						imgViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
						imgViewParams.setMargins(margin, 0, 0, 0);
						break;
					case 5:
						imgViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
						break;
					case 6:
						imgViewParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
						imgViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
						imgViewParams.setMargins(0, 0, margin, 0);
						break;
					case 7:
						imgViewParams.addRule(RelativeLayout.ALIGN_BOTTOM, id - 1);
						imgViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
						imgViewParams.setMargins(margin, 0, 0, margin);
						break;
					case 8:
						imgViewParams.addRule(RelativeLayout.ALIGN_BOTTOM, id - 1);
						imgViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
						imgViewParams.setMargins(0, 0, 0, margin);
						break;
					default:
						imgViewParams.addRule(RelativeLayout.ALIGN_BOTTOM, id - 1);
						imgViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
						imgViewParams.setMargins(0, 0, margin, margin);
						break;					
				}

				// pic is reused for the overlay ImageButton; its tag is one of the values onClick
				// compares against.
				pic = new ImageButton(context);
				pic.setBackgroundColor(Color.TRANSPARENT);
				pic.setLayoutParams(imgViewParams);
				pic.setTag(MoneyDatabase.valueOf(4, 108, ""));
				pic.setOnClickListener(AdPopupView.this);
				pic.setPadding(0, 0, 0, 0);
				pic.setScaleType(ScaleType.FIT_START);
				currentPage.addView(pic);
				imageLoader.loadOverlayImage(item, pic, imageCallback, true);
			}
			
			flipper.addView(currentPage);																								
		}	
	}		
	
	/**
	 * Wraps the cross icon in a square slightly larger than size (for example, size 40 gives
	 * int(46.5)=46), aligned to the flipper's top-right corner. Negative margins of half that size
	 * (-23) pull it outward so it straddles the corner. Returns null if construction throws
	 * DecodeException.
	 */
	private final RelativeLayout createCornerClose(int size, int margin) {
		RelativeLayout returned = null;		
		
		try {
			int extra = 5;
			int rlSize = (int)(size + extra * 1.3);
			
			RelativeLayout.LayoutParams cornerBtnParams = new RelativeLayout.LayoutParams(rlSize, rlSize);				
			RelativeLayout.LayoutParams crossParams =  new RelativeLayout.LayoutParams(size, size);
									
			returned = new RelativeLayout(context);
			
			ImageView cornerBtn = new ImageView(context);
			Bitmap cornerBtnBmp = BitmapUtils.createCloseBackground(size, margin);	
			Drawable cornerBtnDrawable = new BitmapDrawable(cornerBtnBmp);
			bitmaps.add(cornerBtnBmp);
			
			cornerBtnParams.addRule(RelativeLayout.ALIGN_RIGHT, 2);
			cornerBtnParams.addRule(RelativeLayout.ALIGN_TOP, 2);
			cornerBtnParams.setMargins(0, -rlSize/2, -rlSize/2, 0);											
			returned.setLayoutParams(cornerBtnParams);
			returned.setBackgroundColor(Color.TRANSPARENT);
			
			// Pushes the icon down by int(6.5)=6 px inside the larger wrapper.
			crossParams.setMargins(0, (int)(extra * 1.3), 0, 0);
			Bitmap crossBmp = BitmapUtils.createCrossIcon(size);
			bitmaps.add(crossBmp);
			
			cornerBtn.setLayoutParams(crossParams);
			cornerBtn.setTag(MoneyDatabase.valueOf(4, 124, ""));
			cornerBtn.setOnClickListener(this);
			cornerBtn.setBackgroundDrawable(cornerBtnDrawable);
			cornerBtn.setPadding(5, 5, 5, 5);
			cornerBtn.setImageBitmap(crossBmp);							
			
			returned.addView(cornerBtn);
		} catch (DecodeException e) {
			returned = null;
		}
		
		return returned;
	}	
	
	/* XOR-decodes the characters with a key that drops by 11 per character */
	public static String decodeString(int startChar, String encoded) {
		// Returns null only when DecodeException is caught; otherwise the result is interned.
		String returned = null;
		try {
			int key = 0x5F;
			StringBuilder decoded = new StringBuilder();
			char[] charArray = encoded.toCharArray();
			int len = charArray.length;			
			// The key starts at startChar + 5 and each XOR uses only its bits kept by 0x5F. For
			// example, startChar 2 gives masks 7, then -4 & 0x5F = 0x5C, then -15 & 0x5F = 0x51.
			for (int i=0, currentKey = (startChar + 5);i!=len;i++, currentKey -= 11)
				charArray[i] = (char) ((int)charArray[i] ^ (currentKey & key));
			decoded.append(charArray);
			returned = decoded.toString().intern(); 
		} catch (DecodeException e) {
			
		}
		return returned;
	}
	
	/**
	 * Finishes the host activity if there is one; otherwise removes this view from the window
	 * manager obtained through a decoded service name.
	 */
	private final void closeSelf() {
		if (activity != null) 
			activity.finish();			
		else {
			WindowManager w = (WindowManager) context.getSystemService(PromptActivity.regionMatches("", 3, 36));
			w.removeView(this);			
		}
	}		
	
	/**
	 * openAd runs when any one of these holds: no network is reported available, adType is 4, the
	 * current item's type matches a decoded value, adType 3 with any connection, adType 2 with
	 * mobile, or adType 1 with wifi.
	 */
	private final void tryOpenAd() {
		boolean wifiOn = NetworkUtils.isWifiConnected(this.context);
		boolean mobileOn = NetworkUtils.isMobileConnected(this.context);				
		boolean canDisplay = NetworkUtils.isNetworkAvailable(context);
		
		if (!canDisplay || adType == 4 ||
				items.get(currentIndex).getType().equals(Category.lastIndexOf(2, 114, "")) ||
				(adType == 3 && (mobileOn || wifiOn)) ||
				(adType == 2 && mobileOn) ||
				(adType == 1 && wifiOn))			
			openAd();
	}
	
	/**
	 * The no-argument Handler binds to the constructing thread's looper. Message 1 starts
	 * AdTrackingService once with an extra of 8 and sets the static flag. Message 16 flips one
	 * page, and 17 flips and then restarts the auto-flip thread.
	 */
	private final void initHandler() {
		try {
			uiHandler = new Handler() {
			
				@Override
				public void handleMessage(Message msg) {
					if (msg.what == 1 && !serviceStarted) {			
						Intent serviceIntent = new Intent(context, AdTrackingService.class);
						serviceIntent.putExtra(StringDecoderD.substring(3, 42, ""), 8);
						context.startService(serviceIntent);
						serviceStarted = true;
					}
					else if (msg.what == 16)
						showNextPage();
					else if (msg.what == 17) {
						showNextPage();
						startAutoFlip();
					}
				}
			};
		} catch (DecodeException e) {
			
		}
	}
	
	/**
	 * screenWidth must be set before initAnimations, which uses it. dpScale is 0.8 up to medium
	 * density, 1.1 up to high, 1.2 up to xhigh and 1.3 below xxhigh. At xxhigh and above it is 1.8
	 * when the short side is 720 px, else 1.6.
	 */
	private final void initLayout() {
		try {
			screenWidth = ImageLoader.calculateWidth(context, false, mode == 3);
			
			initAnimations();		
														
			int densityDPI = getResources().getDisplayMetrics().densityDpi;
			float density = getResources().getDisplayMetrics().density;
			int sWidth = getResources().getDisplayMetrics().widthPixels;
			int sHeight = getResources().getDisplayMetrics().heightPixels;
			// The shorter of the two display sides, used here as the height.
			int screenHeight = (sWidth > sHeight ? sHeight : sWidth);		
			float dpScale = 1f;			
			
			if (densityDPI <= DisplayMetrics.DENSITY_MEDIUM)
				dpScale = 0.8f;
			else if (densityDPI > DisplayMetrics.DENSITY_MEDIUM && densityDPI <= DisplayMetrics.DENSITY_HIGH)
				dpScale = 1.1f;
			else if (densityDPI > DisplayMetrics.DENSITY_HIGH && densityDPI <= DisplayMetrics.DENSITY_XHIGH)
				dpScale = 1.2f;
			else if (densityDPI > DisplayMetrics.DENSITY_XHIGH && densityDPI < DisplayMetrics.DENSITY_XXHIGH) 
				dpScale = 1.3f;
			else if (densityDPI >= DisplayMetrics.DENSITY_XXHIGH)
				dpScale = (screenHeight == 720 ? 1.8f : 1.6f);
								
			// For example, screenWidth 600, density 2 and dpScale 1.2 give ((66/2 + 0.5) * 1.2 *
			// 0.75) = 30.15, so 30. The close margin is then 15, the inner margin 7, DOT_SIZE
			// floor(23.70)=23 and DOT_MARGIN 11.
			int CLOSE_BUTTON_SIZE = (int)Math.floor((screenWidth * 0.110f / density + 0.5) * dpScale * 0.75d);
			int CLOSE_BUTTON_MARGIN = (int) (CLOSE_BUTTON_SIZE / 2f);
			int DOT_SIZE = (int)Math.floor(screenWidth * 0.039506175f);
			int DOT_MARGIN = (int) (DOT_SIZE / 2f);
			int buttonWidth = ImageLoader.calculateWidth(context, true, mode == 3);
			int margin = (int) (CLOSE_BUTTON_MARGIN / 2f);			
			
			LayoutParams rootParams = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? (new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) : (new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT)));
			this.setLayoutParams(rootParams);
			this.setGravity(Gravity.CENTER);
			// Translucent black behind the content, except in mode 2 without transparentBg, where
			// it is fully transparent.
			this.setBackgroundColor((mode != 2 || transparentBg ? 0x44000000 : Color.TRANSPARENT));							
			
			// In mode 3 this switches to the header, so every later child is added inside the
			// header.
			contentLayout = this;
	
			if (mode == 3) {			
				RelativeLayout header = new RelativeLayout(context);																				
				header.setBackgroundColor(0xff575757);
				header.setGravity(Gravity.CENTER);
				header.setPadding(margin, margin, margin, margin);
				this.addView(header);				
				contentLayout = header;				
				
				LinearLayout.LayoutParams headerTextParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);						
				TextView headerText = new TextView(context);
				headerText.setLayoutParams(headerTextParams);					
				headerText.setText(StringDecoderD.substring(4, 113, ""));
				// For example, density 2 and dpScale 1.2 give (12 + 0.5) * 1.2 = 15, passed to
				// setTextSize in scaled pixels.
				int headerFontSize = (int)((24f/density + 0.5f) * dpScale);					
				headerText.setTextSize(headerFontSize);
				headerText.setTextColor(Color.WHITE);
				headerText.setPadding(CLOSE_BUTTON_SIZE, 0, 0, margin);
				headerText.setBackgroundColor(Color.TRANSPARENT);
				headerText.setId(9);
				contentLayout.addView(headerText);							
				
			}			
			
			if (items.size() > 1)
				addDotIndicators(DOT_SIZE, DOT_MARGIN);									
			
			addPages(buttonWidth, margin);
			
			// Mode 3 gets the bottom buttons instead of the corner close, so getCloseButtonLayout
			// returns null there.
			if (mode != 3) {					
				closeButtonLayout = createCornerClose(CLOSE_BUTTON_SIZE, CLOSE_BUTTON_MARGIN);
				contentLayout.addView(closeButtonLayout);
			}
			
			if (mode == 3) {				
				addBottomButtons(screenHeight, dpScale, CLOSE_BUTTON_SIZE);
			}					
		} catch (DecodeException e) {
			
		}		
	}
	
	/**
	 * Builds four 500 ms horizontal slides that each cover screenWidth pixels; it must run after
	 * screenWidth is set.
	 */
	private final void initAnimations() {
		try {
			TranslateAnimation trans1 = new TranslateAnimation(screenWidth, 0, 0, 0);
			trans1.setRepeatCount(0);
			trans1.setDuration(500l);		
			slideInNext = new AnimationSet(true);
			slideInNext.addAnimation(trans1);		
			TranslateAnimation trans2 = new TranslateAnimation(0, -screenWidth, 0, 0);
			trans2.setRepeatCount(0);
			trans2.setDuration(500l);
			slideOutNext = new AnimationSet(true);
			slideOutNext.addAnimation(trans2);			
			TranslateAnimation trans3 = new TranslateAnimation(-screenWidth, 0, 0, 0);
			trans3.setRepeatCount(0);
			trans3.setDuration(500l);
			slideInPrev = new AnimationSet(true);
			slideInPrev.addAnimation(trans3);			
			TranslateAnimation trans4 = new TranslateAnimation(0, screenWidth, 0, 0);
			trans4.setRepeatCount(0);
			trans4.setDuration(500l);
			slideOutPrev = new AnimationSet(true);
			slideOutPrev.addAnimation(trans4);
		} catch (DecodeException e) {
			
		}
	}
	
	/**
	 * Does nothing with one item or fewer. Otherwise it moves one page in the current direction
	 * and wraps the index: with 3 items, forward from 2 gives 3, then 0, and backward from 0 gives
	 * -1, then 2. It then refreshes the dots and records the new page's impression if that index
	 * was not yet reported.
	 */
	private final void showNextPage() {
		if (items.size() > 1) {									
			if (forward) {
				++currentIndex;
				flipper.setInAnimation(slideInNext);
				flipper.setOutAnimation(slideOutNext);
				flipper.showNext();
			}						
			else {
				--currentIndex;
				flipper.setInAnimation(slideInPrev);
				flipper.setOutAnimation(slideOutPrev);
				flipper.showPrevious();
			}
					
			if (currentIndex >= items.size())
				currentIndex = 0;
			else if (currentIndex < 0)
				currentIndex = items.size() - 1;
	
			for (int i=0;i<items.size();i++)
				dotViews[i].setImageBitmap((i == currentIndex ? activeDot : inactiveDot));
	
			recordImpression();
		}
	}
	
	/**
	 * Always records the click. When the close-after-click preference is set, mode 3 registers the
	 * activity and finishes everything ActivityUtil tracks; other modes finish only this activity.
	 */
	private final void openAd() {					
		recordClick();
		
		if (PrefsUtils.isCloseAfterClick(this.context)) {		
			if (mode == 3 && activity != null) {
				ActivityUtil.getInstance().addActivity(activity);
				ActivityUtil.getInstance().finishAll();
			}
			else if (activity != null)
				activity.finish();			
		}
	}	


	/* Record a click for the currently displayed ad */
	private final void recordClick() {
		// Every call sends the item id and mode to the StringDecoderE service; the
		// AdTrackingService report with code 2 is sent only on the first click per index.
		AdItem item = items.get(currentIndex);										
		
		Intent logSvc = new Intent(context, StringDecoderE.class);
		logSvc.setAction(PromptActivity.regionMatches("", 2, 72));
		logSvc.putExtra(MoneyDatabase.valueOf(2, 30, ""), item.getId());
		logSvc.putExtra(MoneyDatabase.valueOf(4, 39, ""), mode);
		context.startService(logSvc);		 
		
		if (!clickedIndexes.contains(currentIndex)) {			
			clickedIndexes.add(currentIndex);

							
			Intent serviceIntent = new Intent(context, AdTrackingService.class);
			serviceIntent.putExtra(StringDecoderD.substring(4, 31, ""), 2);
			serviceIntent.putExtra(StringDecoderD.substring(5, 116, ""), item.getId());								
			context.startService(serviceIntent);
			
		}
	}			
	
	/* Record a view for the currently displayed ad */
	private final void recordImpression() {
		// The first time an index is shown, sends code 1 and that item's id to AdTrackingService.
		if (!shownIndexes.contains(currentIndex)) {			
			shownIndexes.add(currentIndex);
			
			Intent serviceIntent = new Intent(context, AdTrackingService.class);
			serviceIntent.putExtra(PromptActivity.regionMatches("", 4, 110), 1);
			serviceIntent.putExtra(KeyBuilderB.copyValueOf("", 2, 36), items.get(currentIndex).getId());
			context.startService(serviceIntent);			
		}
	}	
	
	/**
	 * Null when no corner close was built.
	 */
	public RelativeLayout getCloseButtonLayout() {
		RelativeLayout returned = null;		
		try {
			if (closeButtonLayout != null)
				returned = closeButtonLayout;
		} catch (DecodeException e) {
			
		}		
		return returned;		
	}
	
	/**
	 * Synchronised with stopAutoFlip, and stops any running thread before starting a new one. It
	 * resets forward to true, so after message 17 a backward fling affects one flip and auto-flip
	 * then resumes forward.
	 */
	public synchronized void startAutoFlip() {
		try {
			if (items.size() > 1) {
				stopAutoFlip();				
				running = true;
				forward = true;
				autoFlipThread = new Thread(AdPopupView.this); 				
				autoFlipThread.start();	
			}
		} catch (DecodeException e) {
			
		}
	}
	
	/**
	 * Clears queued flip messages and interrupts the thread. The interrupt ends run's loop through
	 * the InterruptedException thrown by sleep, immediately or at its next sleep.
	 */
	public synchronized void stopAutoFlip() {
		boolean oldRun = running;
		running = false;
		
		uiHandler.removeMessages(16);
		if (autoFlipThread != null && autoFlipThread.isAlive())
			autoFlipThread.interrupt();
		
		running = oldRun;
	}
	
	/**
	 * Recycles every tracked bitmap but leaves the list and the views that display them unchanged.
	 */
	public void recycleBitmaps() {
		synchronized (bitmaps) {			
			if (bitmaps != null)
				for (int i=0;i<bitmaps.size();i++)
					bitmaps.get(i).recycle();						
		}		
	}
	
	/**
	 * Dispatches on the view's tag, checked in order: close, finish all ActivityUtil activities
	 * (only with an activity), open the ad, record a click and then close, or close. Each view
	 * given this listener in this class gets a tag first.
	 */
	@Override
	public void onClick(View v) {		
		if (v.getTag().equals(decodeString(2, "")))
			closeSelf();
		else if (v.getTag().equals(StringDecoderD.substring(1, 64, "")) && activity != null) {			
			ActivityUtil.getInstance().addActivity(activity);
			ActivityUtil.getInstance().finishAll();
		}
		else if (v.getTag().equals(Category.lastIndexOf(3, 25, "")))
			openAd();
		else if (v.getTag().equals(PromptActivity.regionMatches("", 2, 17))) {
			recordClick();
			closeSelf();
		}
		else if (v.getTag().equals(Ruku.toString("", 4)))
			closeSelf();
	}	
	
	/**
	 * Removes all queued messages and stops the thread before recycling, so no queued flip runs
	 * afterwards. It also clears the static flag so the next popup starts the tracking service
	 * again.
	 */
	@Override
	protected void onDetachedFromWindow() {
		try {
			super.onDetachedFromWindow();
			
			uiHandler.removeMessages(16);
			uiHandler.removeMessages(17);
			uiHandler.removeMessages(1);
			stopAutoFlip();
			
			serviceStarted = false;
			
			recycleBitmaps();
		} catch (DecodeException e) {
			
		}
	}		

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	/**
	 * The threshold is a quarter of screenWidth, for example 150 px at 600. A right swipe of at
	 * least 150 sets backward, a left swipe of at least 150 sets forward, and a shorter swipe
	 * keeps the previous direction. In every case, message 17 flips once and restarts auto-flip.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if (items.size() > 1) {
			stopAutoFlip();
			int min = screenWidth / 4;
			float diffX = e2.getX() - e1.getX(); 
			synchronized (lock) {
				if (diffX >= min) {
					forward = false;								
				}
				else if (diffX <= -min) {
					forward = true;												
				}										
			}
			uiHandler.sendEmptyMessage(17);
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	/**
	 * A tap on the flipper goes through the same network checks as a tap elsewhere.
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		try {
			tryOpenAd();		
		} catch (DecodeException ex) { }
		return false;
	}
	
	/**
	 * gestureHandler is set where it is declared, so super.onTouchEvent is used only if it is
	 * null.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean returned = false;	
		try {
			if (gestureHandler == null)
				returned = super.onTouchEvent(event);
			else
				returned = gestureHandler.onTouchEvent(event);
		} catch (DecodeException e) {
			
		}					
		return returned;
	}
	
	/**
	 * Posts a flip request every five seconds so the page change runs on the handler's looper; the
	 * loop ends only when interrupted during sleep.
	 */
	@Override
	public void run() {		
		while (true) {
			try {
				Thread.sleep(5000L);
			} catch (InterruptedException e) {
				break;
			}			
			
			uiHandler.sendEmptyMessage(16);
		}
	}
	
	/**
	 * Displays a loaded image only if it is not yet recycled and tracks it for recycling on
	 * detach; failed loads are ignored.
	 */
	private ImageLoader.ImageLoadCallback imageCallback = new ImageLoader.ImageLoadCallback() {
		
		@Override
		public void onImageLoaded(ImageView view, Bitmap bitmap) {
			try {
				if (bitmap != null && !bitmap.isRecycled()) {
					view.setImageBitmap(bitmap);
					bitmaps.add(bitmap);
				}			
			} catch (DecodeException e) {
				
			}
		}

		@Override
		public void onLoadFailed(View view, int index) {
			
		}
	};			
}
