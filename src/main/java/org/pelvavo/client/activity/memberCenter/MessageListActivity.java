/*
 * Lists stored system notifications, reading them from the local xUtils database. The rows go into
 * the adapter's own list. The same reload, onRefresh, runs at creation, on pull-to-refresh and for
 * each SystemNotifyEvent delivered through EventBus. Tapping a row builds a confirmation dialog
 * whose OK button marks that notification read, saves it and redraws the list. The adapter's list
 * is the single in-memory copy that both the reload and the mark-read path work on.
 */
package org.pelvavo.client.activity.memberCenter;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.pelvavo.client.MyApp;
import org.pelvavo.client.R;
import org.pelvavo.client.adapter.MessageListAdapter;
import org.pelvavo.client.base.BaseActivity;
import org.pelvavo.client.db.model.SystemNotifyDbModel;
import org.pelvavo.client.event.SystemNotifyEvent;
import org.pelvavo.client.widget.QTAlertView;

public class MessageListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

	@Bind(R.id.iv_left)
	ImageView _IvLeft;
	@Bind(R.id.lb_nav_title)
	TextView _LbNavTitle;
	@Bind(R.id.iv_right)
	ImageView _IvRight;
	@Bind(R.id.list_message)
	ListView _ListMessage;
	@Bind(R.id.swipeView)
	SwipeRefreshLayout mSwipeView;

	/**
	 * Owns the displayed data list; onRefresh and onItemClick work on it in place rather than
	 * replacing it.
	 */
	MessageListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_message_list);
		ButterKnife.bind(this);
		_LbNavTitle.setText("消息中心");

		adapter = new MessageListAdapter(this);
		_ListMessage.setAdapter(adapter);
		_ListMessage.setOnItemClickListener(this);

		mSwipeView.setOnRefreshListener(this);

		// Performs the first load directly, using the same path as a pull-to-refresh.
		onRefresh();
	}

	@OnClick(R.id.iv_left)
	public void onClickBack() {
		// Unregisters from the default EventBus before closing, so that later SystemNotifyEvents
		// no longer reach this activity.
		EventBus.getDefault().unregister(this);
		finish();
	}

	@Override
	public void registerEventBus() {
		super.registerEventBus();
	}

	/**
	 * EventBus finds this handler by its onEvent name and parameter type. Each notification event
	 * triggers a full reload.
	 */
	public void onEvent(SystemNotifyEvent event) {
		onRefresh();
	}

	@Override
	public void onRefresh() {
		// The reload below is synchronous, so the spinner is stopped at once. When called from
		// onCreate or an event, nothing is refreshing and this check does nothing.
		if (mSwipeView.isRefreshing())
			mSwipeView.setRefreshing(false);

		DbUtils db = MyApp.defaultDBUtil(this);

		try {
			// Passing true to orderBy asks xUtils for descending receivedTime order, so the newest
			// notification comes first.
			List<SystemNotifyDbModel> list = db.findAll(Selector
					.from(SystemNotifyDbModel.class).orderBy("receivedTime",
							true));

			// Clears and refills the adapter's own list so the adapter keeps the same reference.
			// If findAll throws, this point is never reached and the old rows stay on screen.
			List<SystemNotifyDbModel> collects = adapter.getDataList();
			collects.clear();

			// A null result leaves the list empty instead of failing.
			if (list != null) {
				for (SystemNotifyDbModel info : list) {
					collects.add(info);
				}
			}

			adapter.notifyDataSetChanged();
		} catch (DbException e) {
			// Database errors are only printed; the list keeps its previous contents.
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

		List<SystemNotifyDbModel> list = adapter.getDataList();

		// The position indexes straight into the adapter's list, so the row tapped is the object
		// that gets updated below.
		final SystemNotifyDbModel notification = list.get(position);

		String message = "将此条消息设为已读?";
		final QTAlertView dlg = new QTAlertView(this, message, true);
		dlg.getBtnOk().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Confirming dismisses the dialog before the database write.
				dlg.dismiss();

				DbUtils dbUtils = MyApp.defaultDBUtil(MessageListActivity.this);

				try {
					// The read flag is set on the same object the adapter holds. The redraw at the
					// end therefore shows it as read even if the save below throws.
					notification.setRead(true);
					// saveOrUpdate writes the changed flag back to the notification's existing
					// row.
					dbUtils.saveOrUpdate(notification);
				} catch (DbException e) {
					e.printStackTrace();
				}

				// Refreshes the rows from memory without reloading from the database.
				adapter.notifyDataSetChanged();
			}
		});
	}
}
