/*
 * Runs the main map screen of a ride-booking client: it shows the user's position, takes a
 * destination, departure time and passenger count, places an order, counts the wait, and shows the
 * driver's reply or a cancel flow. Views are bound in onCreate, while the time picker and cancel
 * overlays are inflated on first use and then added to or removed from mDrawerLayout. Ordering
 * calls cli/getRecBk.shtml and then cli/bk.shtml. Success starts runnable, which ticks once a
 * second on selfHandler until mStillWaitingResponse is cleared or MyApp.WaitingSeconds is passed,
 * and tryDisplayRemotePush reads driver replies from the local push table.
 */
package org.pelvavo.client.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.orhanobut.logger.Logger;
import com.umeng.update.UmengUpdateAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;
import org.lanronix.baidusdk.LocationUtil;
import org.pelvavo.client.MyApp;
import org.pelvavo.client.R;
import org.pelvavo.client.activity.addressSelect.CarAddressSelectActivity;
import org.pelvavo.client.activity.memberCenter.AddressListActivity;
import org.pelvavo.client.activity.memberCenter.HelpMenuActivity;
import org.pelvavo.client.activity.memberCenter.MessageListActivity;
import org.pelvavo.client.activity.memberCenter.MoneyBagActivity;
import org.pelvavo.client.activity.memberCenter.ProfileActivity;
import org.pelvavo.client.activity.memberCenter.TravelListActivity;
import org.pelvavo.client.activityhelper.MainMapVCHelper;
import org.pelvavo.client.adapter.SlideMenuAdapter;
import org.pelvavo.client.base.BaseActivity;
import org.pelvavo.client.bean.MakeOrderBean;
import org.pelvavo.client.bean.NormalBean;
import org.pelvavo.client.bean.OrderHistoryBean;
import org.pelvavo.client.db.model.RemotePushDbModel;
import org.pelvavo.client.event.AvatarChangedEvent;
import org.pelvavo.client.event.CanMakeOrderEvent;
import org.pelvavo.client.event.DriverAnsweredEvent;
import org.pelvavo.client.event.GotoPoiSelectedEvent;
import org.pelvavo.client.event.LogoutEvent;
import org.pelvavo.client.event.ReloginEvent;
import org.pelvavo.client.event.TargetAddressEvent;
import org.pelvavo.client.http.RequestParams;
import org.pelvavo.client.manager.UserAction;
import org.pelvavo.client.service.HttpCallback;
import org.pelvavo.client.service.HttpService;
import org.pelvavo.client.util.CommonUtil;
import org.pelvavo.client.util.Constants;
import org.pelvavo.client.util.UserLoginPreference;
import org.pelvavo.client.widget.OrderReceivedPopupWindow;
import org.pelvavo.client.widget.QTAlertView;

/**
 * Acts as its own item listener for the drawer menu and as its own click listener for the six
 * passenger-count labels.
 */
public class MainMapActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {
	@Bind(R.id.iv_me)
	ImageView _IvMe;
	@Bind(R.id.iv_nav_title)
	TextView _IvNavTitle;
	@Bind(R.id.iv_book)
	ImageView _IvBook;
	@Bind(R.id.map_view)
	MapView mapView;
	@Bind(R.id.ivCenterIcon)
	ImageView _IvCenterIcon;
	@Bind(R.id.iv_car_pop_bg)
	ImageView _IvCarPopBg;
	@Bind(R.id.lb_nearby_car_numbers)
	TextView _LbNearbyCarNumbers;
	@Bind(R.id.iv_small_add)
	ImageView _IvSmallAdd;
	@Bind(R.id.subview_nearby_cars_info_popup)
	RelativeLayout _SubviewNearbyCarsInfoPopup;
	@Bind(R.id.v_map_container)
	RelativeLayout _VMapContainer;
	@Bind(R.id.vPlus)
	ImageView _VPlus;
	@Bind(R.id.vGreenPoint)
	View _VGreenPoint;
	@Bind(R.id.vOrangePoint)
	View _VOrangePoint;
	@Bind(R.id.tvCurrentLocation)
	TextView tvCurrentLocation;
	@Bind(R.id.tvTargetLocation)
	TextView _TvTargetLocation;
	@Bind(R.id.btn_call_car)
	Button _BtnCallCar;
	@Bind(R.id.view_bottom)
	RelativeLayout _ViewBottom;
	/**
	 * Drawer menu adapter; avatar changes and logins refresh it through notifyDataSetChanged.
	 */
	SlideMenuAdapter menuAdapter;
	/**
	 * Response of the last cli/bk.shtml call. Its bkId is read by the wait timeout and by the
	 * cancel request, so both need an order to have been placed first.
	 */
	MakeOrderBean makeBeanInfo;

	@Bind(R.id.iv_modify_time_help)
	ImageView _IvModifyTimeHelp;
	@Bind(R.id.navDrawer)
	ListView mDrawerList;
	@Bind(R.id.drawer_layout)
	DrawerLayout mDrawerLayout;
	/**
	 * _IvDialogBg through _PvShowMinute belong to the time picker overlay and stay null until
	 * initStartUseCarTime inflates it.
	 */
	ImageView _IvDialogBg;
	ImageView _IvTimeStart;
	TextView _LbShowTime;

	ImageView _IvManCount;
	TextView _LbManCount;
	TextView _LbMan1;
	TextView _LbMan2;
	TextView _LbMan3;
	TextView _LbMan4;
	TextView _LbMan5;
	TextView _LbMan6;
	WheelView _PvShowDay;
	WheelView _PvShowHour;
	WheelView _PvShowMinute;

	/**
	 * Overlays are built lazily, and a null field means that overlay has not been inflated yet;
	 * each opener checks this to decide whether to build it.
	 */
	RelativeLayout llShowTime;
	RelativeLayout llWaitingTime;
	RelativeLayout llWaitingDriver;
	RelativeLayout llCancelOrder;
	RelativeLayout llCancelReason;

	TextView lbCancelWaiting;
	TextView lbWaitingTime;
	TextView lbCancelWaitDriver;
	TextView lbCancelOrder;
	TextView lbReOrder;

	TextView lbCancelReasonConfirm;
	TextView _LbCancel;
	TextView _LbConfirm;
	WheelView _PvCancelReason;
	@Bind(R.id.ivGotoMyPosition)
	ImageView ivGotoMyPosition;

	String mTargetAddressShort; // 目标地址，不带城市
	/**
	 * Start point sent as fromX and fromY; it is set by onClickGotoMyPostion or by
	 * setmStartLocation.
	 */
	LatLng mStartLocation;
	/**
	 * Destination; onClickCallCar refuses to order while it is null.
	 */
	LatLng mTargetLocation;
	PoiInfo mPoiInfoTarget;
	String mStartArea;
	String mTargetArea;
	/**
	 * Chosen departure time. Null means leave now, which makeOrderNow sends as afterTime 1.
	 */
	Date mReserveDate;

	OrderReceivedPopupWindow popWindowUsers;
	/**
	 * True until the first onResume, which starts location once.
	 */
	boolean isFirstIn;
	private static final String TAG = "Grubby";

	MainMapVCHelper helper;
	@Bind(R.id.iv_waiting_bg_1)
	ImageView mIvWaitingBg1;
	@Bind(R.id.lb_wait_time_count_down)
	TextView mLbWaitTimeCountDown;
	@Bind(R.id.v_waiting_car)
	RelativeLayout mVWaitingCar;

	/**
	 * Shared by runnable, tryDisplayRemotePush, the cancel flow and resetUI. Once it is false, the
	 * next tick hides the waiting panel and stops rescheduling.
	 */
	boolean mStillWaitingResponse = false;
	Handler selfHandler = new Handler();
	Timer timer = new Timer();
	/**
	 * Elapsed-wait count shown by runnable. Because it is static, every instance of this activity
	 * shares it, and it is reset to 1 for each order.
	 */
	static int secondsForWaiting = 1;
	@Bind(R.id.v_cancel_wait_mask)
	View mVCancelWaitMask;
	/**
	 * Timer tick, run on the main thread once a second. It reschedules itself only while the count
	 * is within MyApp.WaitingSeconds, so removeCallbacks(runnable) stops it until it is posted
	 * again.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			Log.d(TAG, "run: 正在运行Runnable... : " + secondsForWaiting);
			if (!mStillWaitingResponse) {
				mVWaitingCar.setVisibility(View.INVISIBLE);
				return;
			}

			// Example: at 75 the label reads 01:15. From 3600 on, mins reaches 60 and the label
			// stays at 59:59.
			int mins = secondsForWaiting / 60;
			int secs = secondsForWaiting % 60;

			if (mins >= 60) {
				mLbWaitTimeCountDown.setText("59:59");
			} else {
				mLbWaitTimeCountDown.setText(String.format("%02d:%02d", mins,
						secs));
			}
			// The value shown is the one from before this increment, so the first tick shows
			// 00:01.
			secondsForWaiting++;

			// Past the limit the wait ends and nothing new is posted. If no push row with this
			// order's bkId has been stored, the helper is told that the wait timed out.
			if (secondsForWaiting > MyApp.WaitingSeconds) {
				DbUtils db = MyApp.defaultDBUtil(MainMapActivity.this);
				try {
					// resetUI runs before the lookup, so the order-entry view returns whether or
					// not a reply exists.
					resetUI();
					RemotePushDbModel first = db.findFirst(Selector.from(
							RemotePushDbModel.class).where("bkId", "=",
							makeBeanInfo.getBkId()));
					if (first == null) {
						// 等待超时，提示用户
						helper.waitTimeout(makeBeanInfo.getBkId());
					}
				} catch (DbException e) {
					e.printStackTrace();
				}
			} else {
				// Rescheduling happens only here, one second after the tick that just ran.
				selfHandler.postDelayed(this, 1000);
			}
		}
	};

	/**
	 * Message 1 triggers a look for unread pushes; onResume sends it after a delay of 1000 ms.
	 */
	Handler showAlertHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				tryDisplayRemotePush();
				break;
			}
		}
	};

	/**
	 * Wheel items for the time picker, filled once in initStartUseCarTime.
	 */
	ArrayList<String> arrDays = new ArrayList<String>();
	ArrayList<String> arrHours = new ArrayList<String>();
	ArrayList<String> arrMinutes = new ArrayList<String>();
	/**
	 * Passenger count sent as the passenger parameter; onClick sets it, and it defaults to 1.
	 */
	int m_number_of_clients = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		needDisplayOnAutoLogout = true;
		isFirstIn = true;
		setContentView(R.layout.layout_main_map);
		// Binding must come before initUI, which reads mDrawerList and mVWaitingCar.
		ButterKnife.bind(this);
		helper = new MainMapVCHelper(this);

		initUI();
		helper.initMap();

		// The label starts at zero cars, with the count coloured through an HTML font tag.
		int nearByCars = 0;
		_LbNearbyCarNumbers
				.setText(Html
						.fromHtml("附近有<font color='#ff8903'>" + nearByCars
								+ "</font>辆车"));

		// 屏幕常亮
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// 友盟更新
		UmengUpdateAgent.setUpdateOnlyWifi(true);
		UmengUpdateAgent.update(this);
	}

	/**
	 * Back opens the home screen and consumes the key, so this screen stays. Other keys go to super.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 将应用切换到最底层
			Intent home = new Intent(Intent.ACTION_MAIN);
			home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			home.addCategory(Intent.CATEGORY_HOME);
			startActivity(home);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onEvent(LogoutEvent event) {
	}

	private void initUI() {
		Point screenSize = new Point();
		getWindowManager().getDefaultDisplay().getSize(screenSize);
		// The drawer list takes 80% of the screen width, e.g. 864 px on a display 1080 px wide.
		mDrawerList.getLayoutParams().width = (int) (screenSize.x * 0.8f);

		menuAdapter = new SlideMenuAdapter(this);
		mDrawerList.setAdapter(menuAdapter);
		mDrawerList.setOnItemClickListener(this);
		// The waiting panel starts hidden until an order succeeds.
		mVWaitingCar.setVisibility(View.INVISIBLE);
	}

	public void registerEventBus() {
		super.registerEventBus();
	}

	/**
	 * Acts only while a user is logged in. The user is cleared at once, so later relogin events
	 * show no second dialog.
	 */
	public void onEvent(ReloginEvent reloginEvent) {
		// 收到重登陆事件时弹窗提示用户重新登录
		if (UserAction.currUserInfo != null) {
			UserAction.currUserInfo = null;
			// Clears the user and saves auto login as off before the dialog is shown.
			UserLoginPreference.instance(this).saveAutoLoginInfo(false);

			final Dialog dialog = new AlertDialog.Builder(this,
					R.style.Theme_Transparent).create();
			dialog.setCancelable(false);
			// The system-alert window type lets the dialog show over other apps. It is not
			// cancelable, so only OK closes it.
			dialog.getWindow().setType(
					WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			dialog.show();
			// The custom layout replaces the window content after show(), and the lookups below
			// search that layout.
			dialog.getWindow().setContentView(R.layout.dialog_qt_style);

			TextView lbMessage = (TextView) dialog.getWindow().findViewById(
					R.id.qt_msg);
			ImageButton btnOk = (ImageButton) dialog.getWindow().findViewById(
					R.id.btn_ok);
			ImageButton btnCancel = (ImageButton) dialog.getWindow()
					.findViewById(R.id.btn_cancel);

			lbMessage.setText(reloginEvent.getMsg());
			btnOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// If this screen is not in front, OK brings it back and clears any activities
					// above it.
					if (!isActivityForground) {
						Intent it = new Intent(MainMapActivity.this,
								MainMapActivity.class)
								.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(it);
					}
				}
			});
			// With the cancel button gone, OK's margins are zeroed so it sits alone without an
			// offset.
			btnCancel.setVisibility(View.GONE);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btnOk
					.getLayoutParams();
			layoutParams.setMargins(0, 0, 0, 0);
			btnOk.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Restores the order-entry state: time hint, bottom bar and nearby-cars popup are shown, and
	 * the waiting panel is hidden. It leaves mStillWaitingResponse as it is.
	 */
	public void onEvent(CanMakeOrderEvent event) {
		_IvModifyTimeHelp.setVisibility(View.VISIBLE);
		_ViewBottom.setVisibility(View.VISIBLE);

		// 隐藏等待
		mVWaitingCar.setVisibility(View.INVISIBLE);
		_SubviewNearbyCarsInfoPopup.setVisibility(View.VISIBLE);
	}

	/**
	 * Sets the destination from an address event. The area is kept for makeOrderNow's toArea and
	 * address prefix.
	 */
	public void onEvent(TargetAddressEvent event) {
		_TvTargetLocation.setText(event.getAddressShort());
		mTargetLocation = event.getLatLng();
		mTargetAddressShort = event.getAddressShort();
		mTargetArea = event.getArea();
	}

	/**
	 * Works like the address event but takes its data from a POI, whose name serves as both the
	 * label and the short address.
	 */
	public void onEvent(GotoPoiSelectedEvent event) {
		mPoiInfoTarget = event.getPoi();
		_TvTargetLocation.setText(mPoiInfoTarget.name);
		mTargetLocation = mPoiInfoTarget.location;
		mTargetAddressShort = mPoiInfoTarget.name;
		mTargetArea = event.getArea();
	}

	public void onEvent(AvatarChangedEvent event) {
		menuAdapter.setAvatarImage(event.getAvatarImage());
		menuAdapter.notifyDataSetChanged();
	}

	/**
	 * Stops the wait ticks first. In front, it sounds an alert and shows the reply; otherwise it
	 * posts a local notification, and onResume's delayed check later looks for unread rows.
	 */
	public void onEvent(DriverAnsweredEvent event) {
		selfHandler.removeCallbacks(runnable);
		if (isActivityForground()) {
			// 更新UI显示司机信息
			playAlertSound();
			tryDisplayRemotePush();
		} else {
			CommonUtil.sendLocalNotification(this, "收到应答", "收到一条司机回复消息", 1);
		}
	}

	/**
	 * Does nothing without a logged-in user. It takes the first unread row for this client,
	 * ordered on receivedTime with the descending flag set, and shows it. It then saves the row as
	 * read so it is not shown twice; bad JSON or a DB error is only logged.
	 */
	private void tryDisplayRemotePush() {
		if (UserAction.currUserInfo != null) {
			DbUtils db = MyApp.defaultDBUtil(MainMapActivity.this);
			try {
				RemotePushDbModel first = db.findFirst(Selector.from(
						RemotePushDbModel.class)
						.where("hasRead", "=", 0)
						.and("clientId", "=", UserAction.currUserInfo.getClient_id())
						.orderBy("receivedTime", true));
				if (first != null) {
					// 更新弹窗内容并显示
					JSONObject jsonObject = new JSONObject(first.getJson());
					showReceivedWindow(jsonObject);
					first.setHasRead(1);
					db.saveOrUpdate(first);

					// 停止计时动画
					mStillWaitingResponse = false;
					// With the flag already cleared, any tick still queued also ends.
					mVWaitingCar.setVisibility(View.INVISIBLE);
				}
			} catch (DbException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@OnClick(R.id.ivGotoMyPosition)
	public void onClickGotoMyPostion() {
		// With no fix yet, the user is told and location is started again; the map is left as it
		// is.
		BDLocation location = LocationUtil.instance().getUserLocation();
		if (location == null) {
			Toast.makeText(this, "定位失败,请稍候重试", Toast.LENGTH_SHORT).show();
			helper.startLocation();
		} else {
			// Direction is fixed at 100 and the camera zooms to 16 on the fix. The fix also
			// becomes the order's start point and its label.
			mapView.getMap().setMyLocationData(
					new MyLocationData.Builder()
							.latitude(location.getLatitude())
							.direction(100).longitude(location.getLongitude())
							.accuracy(location.getRadius()).build());
			LatLng userLatLng = new LatLng(location.getLatitude(),
					location.getLongitude());
			MapStatus st = new MapStatus.Builder().target(userLatLng).zoom(16).build();
			MapStatusUpdate up = MapStatusUpdateFactory.newMapStatus(st);
			mapView.getMap().setMapStatus(up);
			mStartLocation = userLatLng;
			tvCurrentLocation.setText(location.getLocationDescribe());
		}
	}

	@OnClick(R.id.iv_me)
	public void onClickAvatarIcon() {
		// The drawer opens only after login succeeds; on failure nothing happens.
		UserAction.getInstance().loginIfNeed(this,
				new UserAction.LoginCallBack() {
					@Override
					public void onLoginSuccess() {
						mDrawerLayout.openDrawer(Gravity.LEFT);
						updateLeftUserUI();
					}

					@Override
					public void onLoginFail() {
						// do nothing
					}
				});
	}

	/**
	 * The address picker opens only after login succeeds.
	 */
	@OnClick(R.id.tvTargetLocation)
	public void onClickTargetLocation() {
		UserAction.getInstance().loginIfNeed(this,
				new UserAction.LoginCallBack() {
					@Override
					public void onLoginSuccess() {
						Intent in = new Intent(MainMapActivity.this,
								CarAddressSelectActivity.class);
						startActivity(in);
					}

					@Override
					public void onLoginFail() {
						// do nothing
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 0 with RESULT_OK is handled. The poi extra supplies the label,
		// location and short address, but mTargetArea is left unchanged.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			mPoiInfoTarget = data.getParcelableExtra("poi");
			_TvTargetLocation.setText(mPoiInfoTarget.name);
			mTargetLocation = mPoiInfoTarget.location;
			mTargetAddressShort = mPoiInfoTarget.name;
		}
	}

	private void updateLeftUserUI() {
		menuAdapter.notifyDataSetChanged();
	}

	@OnClick(R.id.ivCenterIcon)
	public void onClickToggleNearbyCarInfoPopup() {
		// Only INVISIBLE switches to VISIBLE; VISIBLE and GONE both become INVISIBLE.
		if (_SubviewNearbyCarsInfoPopup.getVisibility() == View.INVISIBLE) {
			_SubviewNearbyCarsInfoPopup.setVisibility(View.VISIBLE);
		} else {
			_SubviewNearbyCarsInfoPopup.setVisibility(View.INVISIBLE);
		}
	}

	@OnClick(R.id.vPlus)
	public void onClickShowStartTime() {
		UserAction.getInstance().loginIfNeed(this,
				new UserAction.LoginCallBack() {
					@Override
					public void onLoginSuccess() {
						// 隐藏出发时间提示
						_IvModifyTimeHelp.setVisibility(View.INVISIBLE);

						// The picker is built once. On that first build, onClick(_LbMan1)
						// highlights one passenger and sets m_number_of_clients to 1.
						if (llShowTime == null) {
							initStartUseCarTime();
							onClick(_LbMan1);
						}
						// Added full size on top of the drawer layout each time; Cancel or Confirm
						// removes it again.
						mDrawerLayout.addView(llShowTime, ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.FILL_PARENT);
					}

					@Override
					public void onLoginFail() {
						// do nothing
					}
				});
	}

	@OnClick(R.id.btn_call_car)
	public void onClickCallCar() {
		UserAction.getInstance().loginIfNeed(this,
				new UserAction.LoginCallBack() {
					@Override
					public void onLoginSuccess() {

						// Checks run in order: destination set, departure not past, then the
						// server reports no active order, and only then makeOrderNow runs.
						if (mTargetLocation == null) {
							Toast.makeText(MainMapActivity.this, "请先选择目的地",
									Toast.LENGTH_SHORT).show();
							return;
						}

						// 预约时间已过去则不让执行下去
						if (mReserveDate != null) {
							long currMillis = new Date().getTime();
							// Minutes ahead use integer division, which truncates toward zero. A
							// time 30 s past gives 0, so showMsg is false; a time 90 s past gives
							// -1, which makes showMsg true.
							boolean showMsg = (mReserveDate.getTime() - currMillis)
									/ (1000 * 60) < 0;
							if (CommonUtil.IF_COND_SHOW_MEG(showMsg,
									"请选择将来的出行时间",
									MainMapActivity.this)) {
								return;
							}
						}

						// 如果当前状态不能下单，则不让执行下去
						final RequestParams params = new RequestParams();
						params.add("token", UserAction.currUserInfo.getToken());

						// 1. 先判断当前用户下单状态
						HttpService.sendPost(MainMapActivity.this,
								"cli/getRecBk.shtml", params,
								OrderHistoryBean.class, new HttpCallback() {
									@Override
									public void onSucceed(Object obj) {
										OrderHistoryBean bean = (OrderHistoryBean) obj;
										if (bean.isSuccess()) {
											int st = bean.getStatus();
											// Waiting for an answer, waiting for the car or being
											// in the car all block a new order; any other status
											// proceeds.
											if (st == Constants.ORDER_ST_WAITING_ANSWER
													|| st == Constants.ORDER_ST_WAITING_CAR
													|| st == Constants.ORDER_ST_IN_CAR) {
												Toast.makeText(
														MainMapActivity.this,
														"您目前不可以继续下单",
														Toast.LENGTH_SHORT)
														.show();
												return;
											} else {
												makeOrderNow();
											}
										} else {
											// On a failed reply, the server's message is shown
											// only if it is non-empty.
											String msg = bean.getMsg();
											if (msg != null && msg.length() > 0) {
												Toast.makeText(
														MainMapActivity.this,
														msg, Toast.LENGTH_SHORT)
														.show();
											}
										}
									}
								});
					}

					@Override
					public void onLoginFail() {
						// do nothing
					}
				});
	}

	/**
	 * Builds the order request from the start, destination, time and passenger fields and posts it
	 * to cli/bk.shtml. Success switches the screen into the waiting state.
	 */
	private void makeOrderNow() {
		long minAfter;
		if (mReserveDate == null) {
			minAfter = 1;
		} else {
			long currMillis = new Date().getTime();
			// Example: a reserve time 90.5 minutes ahead gives afterTime 90. The same past-time
			// check is repeated here because time passes between the status request and its reply.
			minAfter = (mReserveDate.getTime() - currMillis) / (1000 * 60);
			if (CommonUtil.IF_COND_SHOW_MEG(minAfter < 0, "请选择将来的出行时间", this)) {
				return;
			}
		}

		RequestParams param = new RequestParams();

		// In debug mode fixed areas are sent instead of the located ones, but the address prefixes
		// below still use mStartArea and mTargetArea.
		if (MyApp.isDebugMode) {
			param.add("fromArea", "平顶山");
			param.add("toArea", "开封");
		} else {
			// 去掉城市结尾的“市”字
			if (mStartArea.endsWith("市")) {
				// A trailing 市 is cut, so 开封市 becomes 开封. The trimmed value is stored back in the
				// field, so later calls see it already trimmed.
				mStartArea = mStartArea.substring(0, mStartArea.length() - 1);
			}
			if (mTargetArea.endsWith("市")) {
				mTargetArea = mTargetArea.substring(0, mTargetArea.length() - 1);
			}
			param.add("fromArea", mStartArea);
			param.add("toArea", mTargetArea);
		}

		String fromAddr = tvCurrentLocation.getText().toString();
		// Each address is prefixed with its area unless it already begins with that area, so area
		// A and address B give AB.
		if (!fromAddr.startsWith(mStartArea)) {
			fromAddr = mStartArea + fromAddr;
		}
		String toAddr = mTargetAddressShort;
		if (!toAddr.startsWith(mTargetArea)) {
			toAddr = mTargetArea + toAddr;
		}
		param.add("fromAddr", fromAddr);
		// Latitude goes in the X fields and longitude in the Y fields, the same layout that
		// showReceivedWindow reads back from a reply.
		param.add("fromX", "" + mStartLocation.latitude);
		param.add("fromY", "" + mStartLocation.longitude);

		param.add("toAddr", toAddr);
		param.add("toX", "" + mTargetLocation.latitude);
		param.add("toY", "" + mTargetLocation.longitude);

		// 出发时间
		param.add("afterTime", "" + minAfter); // minute

		// 搜索半径
		param.add("radio", "5000");

		// 手机号码
		param.add("mobile", UserAction.currUserInfo.getMobile());

		// 登录校检Token
		param.add("token", UserAction.currUserInfo.getToken());

		// 乘客数量
		param.add("passenger", "" + m_number_of_clients);

		// The reply replaces makeBeanInfo even when it reports failure.
		HttpService.sendPost(this, "cli/bk.shtml", param,
				MakeOrderBean.class, new HttpCallback() {
					@Override
					public void onSucceed(Object obj) {
						makeBeanInfo = (MakeOrderBean) obj;

						if (makeBeanInfo.isSuccess()) {
							Toast.makeText(MainMapActivity.this, "下单成功!", Toast.LENGTH_SHORT).show();
							_IvModifyTimeHelp.setVisibility(View.INVISIBLE);
							_ViewBottom.setVisibility(View.GONE);

							// 显示等待
							mVWaitingCar.setVisibility(View.VISIBLE);
							// 启动等待动画
							startWaitingTimeAnimation();
							// 隐藏level2 底座
							_SubviewNearbyCarsInfoPopup.setVisibility(View.INVISIBLE);
						} else {
							Toast.makeText(MainMapActivity.this, "下单失败,请重试",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	/**
	 * Starts a new wait: the counter goes back to 1, the flag is set, and the first tick is
	 * posted. An uptime of 1000 ms has long passed, so the first tick runs at once; the first 1000 is
	 * only the token.
	 */
	private void startWaitingTimeAnimation() {
		secondsForWaiting = 1;
		mStillWaitingResponse = true;
		selfHandler.postAtTime(runnable, 1000, 1000);
	}

	@OnClick(R.id.v_cancel_wait_mask)
	public void onClickCancelWait() {
		String msg = "确定要取消本次下单?";

		// Only OK is wired here. It stops the ticks and opens the reason picker, which is built
		// once.
		final QTAlertView dlg = new QTAlertView(this, msg, true);
		dlg.getBtnOk().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();

				// 停止计时器
				selfHandler.removeCallbacks(runnable);

				if (llCancelReason == null) {
					initCancelOrderReason();
				}
				// Added with default layout params, unlike the full-size picker overlay.
				mDrawerLayout.addView(llCancelReason);
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions 0 to 5 close the drawer and open a member screen; any other position does
		// nothing.
		switch (position) {
		case 0: // 个人资料
			mDrawerLayout.closeDrawer(Gravity.LEFT);
			startActivity(new Intent(this, ProfileActivity.class));
			break;
		case 1: // 我的行程
			mDrawerLayout.closeDrawer(Gravity.LEFT);
			startActivity(new Intent(this, TravelListActivity.class));
			break;
		case 2: // 消息中心
			mDrawerLayout.closeDrawer(Gravity.LEFT);
			startActivity(new Intent(this, MessageListActivity.class));
			break;
		case 3: // 钱包
			mDrawerLayout.closeDrawer(Gravity.LEFT);
			startActivity(new Intent(this, MoneyBagActivity.class));
			break;
		case 4: // 我的地址
			mDrawerLayout.closeDrawer(Gravity.LEFT);
			startActivity(new Intent(this, AddressListActivity.class));
			break;
		case 5: // 帮助
			mDrawerLayout.closeDrawer(Gravity.LEFT);
			startActivity(new Intent(this, HelpMenuActivity.class));
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The JPush pause and resume calls are paired with the activity's own.
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);

		// 进来的时候先看需不需要启动定位
		if (isFirstIn) {
			// Location start and the order-status request run only on the first resume after
			// creation.
			isFirstIn = false;
			// 启动定位
			helper.startLocation();

			// 1. 先判断当前用户下单状态
			if (UserAction.currUserInfo != null) {
				final RequestParams params = new RequestParams();
				params.add("token", UserAction.currUserInfo.getToken());

				// 请求当前的订单情况
				HttpService.sendPost(this, "cli/getRecBk.shtml", params,
						OrderHistoryBean.class, new HttpCallback() {
							@Override
							public void onSucceed(Object obj) {
								OrderHistoryBean obh = (OrderHistoryBean) obj;
								if (obh.isSuccess()) {
									obh.getStatus();
								}
							}
						});
			}
		}

		// Every resume checks for unread driver replies after 1 s through showAlertHandler.
		showAlertHandler.sendEmptyMessageDelayed(1, 1000);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Ends the timer's thread with the screen.
		timer.cancel();
		super.onDestroy();
	}

	/**
	 * Inflates the time and passenger overlay once and wires it. The wheels default to today, now
	 * and on the hour, and Confirm turns the three wheel indices into mReserveDate.
	 */
	private void initStartUseCarTime() {
		llShowTime = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.dialog_show_time_select, null);
		_IvDialogBg = (ImageView) llShowTime.findViewById(R.id.iv_dialog_bg);
		_LbCancel = (TextView) llShowTime.findViewById(R.id.lb_cancel);
		_LbConfirm = (TextView) llShowTime.findViewById(R.id.lb_confirm);
		_IvTimeStart = (ImageView) llShowTime.findViewById(R.id.iv_time_start);
		_LbShowTime = (TextView) llShowTime.findViewById(R.id.lb_show_time);
		_IvManCount = (ImageView) llShowTime.findViewById(R.id.iv_man_count);
		_LbManCount = (TextView) llShowTime.findViewById(R.id.lb_man_count);

		_LbMan1 = (TextView) llShowTime.findViewById(R.id.lb_man_1);
		_LbMan2 = (TextView) llShowTime.findViewById(R.id.lb_man_2);
		_LbMan3 = (TextView) llShowTime.findViewById(R.id.lb_man_3);
		_LbMan4 = (TextView) llShowTime.findViewById(R.id.lb_man_4);
		_LbMan5 = (TextView) llShowTime.findViewById(R.id.lb_man_5);
		_LbMan6 = (TextView) llShowTime.findViewById(R.id.lb_man_6);

		_PvShowDay = (WheelView) llShowTime.findViewById(R.id.pv_show_day);
		_PvShowHour = (WheelView) llShowTime.findViewById(R.id.pv_show_hour);
		_PvShowMinute = (WheelView) llShowTime
				.findViewById(R.id.pv_show_minute);

		// The lists are filled only here, and this runs once per activity, so no items are
		// duplicated.
		arrDays.addAll(Arrays.asList("今天", "明天", "后天"));
		arrHours.addAll(Arrays.asList("现在", "1点", "2点", "3点", "4点", "5点", "6点",
				"7点", "8点", "9点", "10点", "11点", "12点", "13点", "14点", "15点",
				"16点", "17点", "18点", "19点", "20点", "21点", "22点", "23点"));
		arrMinutes.addAll(Arrays.asList("整", "10分", "20分", "30分", "40分", "50分"));

		_PvShowDay.setAdapter(new ArrayWheelAdapter(arrDays));
		_PvShowHour.setAdapter(new ArrayWheelAdapter(arrHours));
		_PvShowMinute.setAdapter(new ArrayWheelAdapter(arrMinutes));

		_PvShowDay.setCyclic(false);
		_PvShowHour.setCyclic(false);
		_PvShowMinute.setCyclic(false);
		_PvShowDay.setCurrentItem(0);

		_PvShowHour.setCurrentItem(0);
		_PvShowMinute.setCurrentItem(0);

		_PvShowDay.setTextSize(18);
		_PvShowHour.setTextSize(18);
		_PvShowMinute.setTextSize(18);

		_LbMan1.setOnClickListener(this);
		_LbMan2.setOnClickListener(this);
		_LbMan3.setOnClickListener(this);
		_LbMan4.setOnClickListener(this);
		_LbMan5.setOnClickListener(this);
		_LbMan6.setOnClickListener(this);
		// 吃掉多余的点击事件
		llShowTime.setClickable(true);

		_LbCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawerLayout.removeView(llShowTime);
			}
		});

		_LbConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawerLayout.removeView(llShowTime);

				// Indices map straight to time: the hour index is the hour, and the minute index
				// times 10 is the minute.
				int dayOffset = _PvShowDay.getCurrentItem();
				int hourIndex = _PvShowHour.getCurrentItem();
				int minuteIndex = _PvShowMinute.getCurrentItem();

				// Only when all three indices are 0 does hour index 0 mean now. With a non-zero
				// day or minute it means hour 00, so day 0, hour 0, minute 2 gives 00:20 today.
				if (dayOffset == 0 && hourIndex == 0 && minuteIndex == 0) {
					// 如果选择的是现在，则加3分钟
					mReserveDate = new Date(new Date().getTime() + 3 * 60
							* 1000);
					return;
				}

				Date today = new Date();
				SimpleDateFormat dfToday = new SimpleDateFormat("yyyyMMdd");
				String strToday = dfToday.format(today);

				SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmm");
				try {

					// Example: day 1, hour index 8, minute index 3 parses today's date with 0830
					// and then adds 24 h, giving 08:30 tomorrow. Days are added as whole 24-hour
					// spans of milliseconds.
					Date date = df.parse(String.format("%s%02d%02d", strToday,
							hourIndex, minuteIndex * 10));
					long userSelectedTime = date.getTime() + 24 * 60 * 60
							* 1000 * dayOffset;
					mReserveDate = new Date(userSelectedTime);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		_LbMan1.setBackgroundResource(0);
		_LbMan2.setBackgroundResource(0);
		_LbMan3.setBackgroundResource(0);
		_LbMan4.setBackgroundResource(0);
		_LbMan5.setBackgroundResource(0);
		_LbMan6.setBackgroundResource(0);

		if (v.equals(_LbMan1)) {
			_LbMan1.setBackgroundResource(R.drawable.red_round_line_style);
			m_number_of_clients = 1;
		} else if (v.equals(_LbMan2)) {
			_LbMan2.setBackgroundResource(R.drawable.red_round_line_style);
			m_number_of_clients = 2;
		} else if (v.equals(_LbMan3)) {
			_LbMan3.setBackgroundResource(R.drawable.red_round_line_style);
			m_number_of_clients = 3;
		} else if (v.equals(_LbMan4)) {
			_LbMan4.setBackgroundResource(R.drawable.red_round_line_style);
			m_number_of_clients = 4;
		} else if (v.equals(_LbMan5)) {
			_LbMan5.setBackgroundResource(R.drawable.red_round_line_style);
			m_number_of_clients = 5;
		} else if (v.equals(_LbMan6)) {
			_LbMan6.setBackgroundResource(R.drawable.red_round_line_style);
			m_number_of_clients = 6;
		}
	}

	/**
	 * The cancel overlays form a chain: waiting time leads to waiting driver, then to
	 * cancel-or-reorder, then to the reason picker. Each is inflated on its first use.
	 */
	private void initWaitingTime() {
		llWaitingTime = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.dialog_waiting_time, null);
		lbCancelWaiting = (TextView) llWaitingTime
				.findViewById(R.id.lb_cancel_waiting);
		lbWaitingTime = (TextView) llWaitingTime
				.findViewById(R.id.lb_waiting_time);

		String count = "00:00";
		// The wait label starts at 00:00, coloured through an HTML font tag.
		lbWaitingTime.setText(Html.fromHtml("等待<font color='#ff8903'>" + count
				+ "</font>"));

		lbCancelWaiting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawerLayout.removeView(llWaitingTime);

				if (llWaitingDriver == null) {
					initWaitingDriver();
				}
				mDrawerLayout.addView(llWaitingDriver, ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT);
			}
		});
	}

	private void initWaitingDriver() {
		llWaitingDriver = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.dialog_waiting_driver, null);
		lbCancelWaitDriver = (TextView) llWaitingDriver
				.findViewById(R.id.lb_cancel_waiting_driver);
		lbCancelWaitDriver.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawerLayout.removeView(llWaitingDriver);

				if (llCancelOrder == null) {
					initCancelOrderDialog();
				}
				mDrawerLayout.addView(llCancelOrder, ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT);
			}
		});
	}

	private void initCancelOrderDialog() {
		llCancelOrder = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.dialog_cancel_order_confirm, null);
		lbCancelOrder = (TextView) llCancelOrder
				.findViewById(R.id.lb_cancel_order);
		lbReOrder = (TextView) llCancelOrder.findViewById(R.id.lb_reorder);
		lbReOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawerLayout.removeView(llCancelOrder);
				// Reorder reruns the whole call-car flow, including login and the server status
				// check.
				onClickCallCar();
			}
		});
		lbCancelOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawerLayout.removeView(llCancelOrder);

				if (llCancelReason == null) {
					initCancelOrderReason();
				}
				mDrawerLayout.addView(llCancelReason);
			}
		});
	}

	/**
	 * Stops the ticks and fills the reply popup from json: driver_name, car_no, and the driver's x
	 * and y as latitude and longitude. The popup is shown 1 s later through popupHander.
	 */
	private void showReceivedWindow(final JSONObject json) {
		// 停止计时动画
		selfHandler.removeCallbacks(runnable);

		// The popup and its cancel action, which opens the trip list, are created once and reused.
		if (popWindowUsers == null) {
			popWindowUsers = new OrderReceivedPopupWindow(this);
			popWindowUsers.getmLbCancel().setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							popWindowUsers.dismiss();
							startActivity(new Intent(MainMapActivity.this,
									TravelListActivity.class));
						}
					});
		}

		// The call button is rebound on each reply so it dials the mobile in this json, and only
		// if that number is non-empty.
		popWindowUsers.getmIvCall().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					String driverMobile = json.getString("mobile");
					if (!TextUtils.isEmpty(driverMobile)) {
						CommonUtil.tryMakeCall(MainMapActivity.this,
								driverMobile);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

		try {
			popWindowUsers.getmLbDriverName()
					.setText(json.getString("driver_name"));
			popWindowUsers.getmLbCarInfo().setText(json.getString("car_no"));

			// 乘客与司机的距离
			LatLng driverLocation; // 司机的位置

			driverLocation = new LatLng(json.getDouble("x"), json
					.getDouble("y"));

			// Without a user fix, the distance label keeps whatever it held before.
			BDLocation loc = LocationUtil.instance().getUserLocation();
			if (loc != null) {
				LatLng myLoc = new LatLng(loc.getLatitude(), loc.getLongitude());
				double distance = CommonUtil.getDistanceBetween(myLoc,
						driverLocation);
				// Example: 1500 m shows as 2公里 through %.0f rounding, and 800 m shows as 800米.
				// Exactly 1000 m stays in metres.
				if (distance > 1000) {
					// 大于1公里就显示公里
					popWindowUsers.getmLbDistance().setText(
							String.format("%.0f公里", distance / 1000));
				} else {
					popWindowUsers.getmLbDistance().setText(
							String.format("%.0f米", distance));
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A missing json field stops the remaining fills at that point, but the popup is still
		// shown.
		popupHander.sendEmptyMessageDelayed(0, 1000);
	}

	/**
	 * Message 0 shows the popup at the bottom of the window that holds _IvMe.
	 */
	Handler popupHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				popWindowUsers.showAtLocation(_IvMe, Gravity.BOTTOM, 0, 0);
				popWindowUsers.update();
				break;
			}
		}
	};

	private void initCancelOrderReason() {
		// The reasons are fixed; the wheel index picks the remark sent to the server.
		final ArrayList<String> reasons = new ArrayList<String>();
		reasons.add("行程有变");
		reasons.add("下错订单");

		llCancelReason = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.dialog_cancel_reason, null);

		_PvCancelReason = (WheelView) llCancelReason
				.findViewById(R.id.pv_cancel_order);
		TextView lbReasonCancel = (TextView) llCancelReason
				.findViewById(R.id.lb_cancel);
		lbReasonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawerLayout.removeView(llCancelReason);
				// The order still stands, so the count goes on where it stopped.
				selfHandler.removeCallbacks(runnable);
				// Together with the removal just above, this leaves exactly one tick pending, one
				// second from now.
				selfHandler.postDelayed(runnable, 1000);
			}
		});
		lbCancelReasonConfirm = (TextView) llCancelReason
				.findViewById(R.id.lb_cancel_confirm);
		lbCancelReasonConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the token, the chosen reason as remark, and the current order's bkId to
				// cli/rmBk.shtml. On failure only the message is logged and the overlay stays.
				RequestParams params = new RequestParams();
				params.add("token", UserAction.currUserInfo.getToken());
				int currentItem = _PvCancelReason.getCurrentItem();
				params.add("remark", reasons.get(currentItem));
				params.add("bkId", makeBeanInfo.getBkId());
				HttpService.sendPost(MainMapActivity.this, "cli/rmBk.shtml",
						params, NormalBean.class, new HttpCallback() {
							@Override
							public void onSucceed(Object obj) {
								NormalBean bean = (NormalBean) obj;
								if (bean.isSuccess()) {
									Toast.makeText(MainMapActivity.this,
											"取消订单成功", Toast.LENGTH_SHORT)
											.show();
									mDrawerLayout.removeView(llCancelReason);

									// 重置到地图首页
									mStillWaitingResponse = false;
									mVWaitingCar.setVisibility(View.INVISIBLE);
									_ViewBottom.setVisibility(View.VISIBLE);
									_SubviewNearbyCarsInfoPopup.setVisibility(View.VISIBLE);
								}
							}

							@Override
							public void onFailed(String message) {
								Logger.d(message);
							}
						});
			}
		});
		// The adapter and wheel settings are applied after the listeners; the wheel is only read
		// when Confirm is tapped.
		_PvCancelReason.setAdapter(new ArrayWheelAdapter(reasons));
		_PvCancelReason.setCyclic(false);
		_PvCancelReason.setTextSize(18);
	}

	/**
	 * These accessors let code holding this activity read its views, and read or set the start
	 * point and areas that makeOrderNow sends.
	 */
	public SlideMenuAdapter getMenuAdapter() {
		return menuAdapter;
	}

	public MapView getMapView() {
		return mapView;
	}

	public TextView getTvCurrentLocation() {
		return tvCurrentLocation;
	}

	public LatLng getmStartLocation() {
		return mStartLocation;
	}

	public void setmStartLocation(LatLng mStartLocation) {
		this.mStartLocation = mStartLocation;
	}

	public TextView get_LbNearbyCarNumbers() {
		return _LbNearbyCarNumbers;
	}

	public String getmStartArea() {
		return mStartArea;
	}

	public void setmStartArea(String mStartArea) {
		this.mStartArea = mStartArea;
	}

	public String getmTargetArea() {
		return mTargetArea;
	}

	public void setmTargetArea(String mTargetArea) {
		this.mTargetArea = mTargetArea;
	}

	/**
	 * Returns to order entry and clears the waiting flag, so any tick still queued hides the panel
	 * and stops.
	 */
	public void resetUI(){
		// 1. 重置到地图首页
		mStillWaitingResponse = false;
		mVWaitingCar.setVisibility(View.INVISIBLE);
		_ViewBottom.setVisibility(View.VISIBLE);
		_SubviewNearbyCarsInfoPopup.setVisibility(View.VISIBLE);
	}
}
