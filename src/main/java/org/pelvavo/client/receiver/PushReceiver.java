/*
 * Dispatches push broadcasts by intent action. A received custom message is parsed as JSON. If it
 * has "op", it is posted on the default EventBus as a relogin event. Otherwise it is saved to the
 * default database under the current client id and its bkId, then posted as a driver-answered
 * event. A received notification's alert text is saved as a system-notify row and then posted.
 * Each handler saves before it posts.
 */
package org.pelvavo.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.orhanobut.logger.Logger;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;
import org.pelvavo.client.MyApp;
import org.pelvavo.client.bean.ReloginBean;
import org.pelvavo.client.db.model.RemotePushDbModel;
import org.pelvavo.client.db.model.SystemNotifyDbModel;
import org.pelvavo.client.event.DriverAnsweredEvent;
import org.pelvavo.client.event.ReloginEvent;
import org.pelvavo.client.event.SystemNotifyEvent;
import org.pelvavo.client.http.HttpUtil;
import org.pelvavo.client.manager.UserAction;

/**
 * Receives the push service's broadcasts. A custom message with op is a relogin notice; any other
 * custom message is a driver's answer, stored for the logged-in client. A notification is stored
 * as a system message.
 */
public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle == null) {
			return;
		}
		// Any action other than these two falls through both branches and is ignored.
		if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			onCustomMessage(context, bundle.getString(JPushInterface.EXTRA_MESSAGE));
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			onNotification(context, bundle.getString(JPushInterface.EXTRA_ALERT));
		}
	}

	private void onCustomMessage(Context context, String message) {
		if (message == null) {
			return;
		}
		try {
			JSONObject json = new JSONObject(message);
			// Only the presence of an "op" key decides the branch; its value is not read here, and
			// the whole message text is deserialized into the bean.
			if (json.has("op")) {
				// 重新登录
				ReloginBean bean = HttpUtil.gson.fromJson(message, ReloginBean.class);
				EventBus.getDefault().post(new ReloginEvent(bean.getMsg()));
				return;
			}

			// 司机应答: stored under the logged-in client, so only a logged-in user gets it.
			if (UserAction.currUserInfo == null) {
				return;
			}
			DbUtils db = MyApp.defaultDBUtil(context);
			// optString gives an empty value instead of throwing when bkId is absent, so a message
			// without it is still saved.
			db.save(new RemotePushDbModel(UserAction.currUserInfo.getClient_id(), message,
					json.optString("bkId")));
			EventBus.getDefault().post(new DriverAnsweredEvent(message));
		} catch (JSONException e) {
			Logger.d("push message is not json: " + message);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	private void onNotification(Context context, String alert) {
		if (alert == null) {
			return;
		}
		// 系统通知
		DbUtils db = MyApp.defaultDBUtil(context);
		try {
			db.save(new SystemNotifyDbModel(alert));
		} catch (DbException e) {
			e.printStackTrace();
			return;
		}
		SystemNotifyEvent event = new SystemNotifyEvent();
		event.setJson(alert);
		EventBus.getDefault().post(event);
	}
}
