/*
 * Profile screen. onCreate fills the title and the name and mobile rows from the logged-in user,
 * and taps on the real-name, level and question rows open those screens. Tapping the avatar opens
 * the system image picker. Its result comes back through onActivityResult, which loads the picture
 * with loadAvatar, shows it in the avatar view and posts an AvatarChangedEvent on the default
 * EventBus for other subscribers. Views and click handlers are wired by the ButterKnife bind in
 * onCreate.
 */
package org.pelvavo.client.activity.memberCenter;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.InputStream;

import org.lanronix.gguilib.GGCellView;
import org.pelvavo.client.R;
import org.pelvavo.client.base.BaseActivity;
import org.pelvavo.client.event.AvatarChangedEvent;
import org.pelvavo.client.manager.UserAction;
import org.pelvavo.client.util.CommonUtil;
import org.pelvavo.client.widget.AvatarSetView;

/**
 * 个人资料
 */
public class ProfileActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to tell the picker's result apart from any other
     * result.
     */
    private static final int REQUEST_PICK_AVATAR = 1;
    /**
     * Passed only to CommonUtil.loadBitmapFromFile; a picture decoded from a stream is used at its
     * full size.
     */
    private static final int AVATAR_MAX_WIDTH = 300;

    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.lb_nav_title)
    TextView mLbNavTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.v_avatar)
    AvatarSetView mVAvatar;
    @Bind(R.id.cell_name)
    GGCellView mCellName;
    @Bind(R.id.cell_mobile)
    GGCellView mCellMobile;
    @Bind(R.id.cell_realname)
    GGCellView mCellRealname;
    @Bind(R.id.cell_level)
    GGCellView mCellLevel;
    @Bind(R.id.cell_question)
    GGCellView mCellQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_profile);
        // setContentView must come first, because binding looks the views up in the content just
        // set and fails on any that are missing.
        ButterKnife.bind(this);

        mLbNavTitle.setText("个人资料");
        // UserAction.currUserInfo must already be set when this screen opens, or this line throws.
        mCellName.getLbValue().setText(UserAction.currUserInfo.getClient_name());
        mCellMobile.getLbValue().setText(UserAction.currUserInfo.getMobile());
    }

    @OnClick(R.id.iv_left)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.v_avatar)
    public void onClickAvatar() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_PICK_AVATAR);
    }

    @OnClick(R.id.cell_realname)
    public void onClickRealname() {
        startActivity(new Intent(this, RealNameVerifyActivity.class));
    }

    @OnClick(R.id.cell_level)
    public void onClickLevel() {
        startActivity(new Intent(this, LevelCommentActivity.class));
    }

    @OnClick(R.id.cell_question)
    public void onClickQuestion() {
        startActivity(new Intent(this, QuestionActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a result without a Uri.
        if (requestCode != REQUEST_PICK_AVATAR || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap avatar = loadAvatar(data.getData());
        // A null bitmap, from an unreadable or undecodable picture, leaves the old avatar in place
        // and posts no event.
        if (avatar != null) {
            mVAvatar.get_ivAvatar().setImageBitmap(avatar);
            EventBus.getDefault().post(new AvatarChangedEvent(avatar));
        }
    }

    /**
     * The picker gives a file path (file Uri, or the DATA column of a media Uri) or only a stream.
     */
    private Bitmap loadAvatar(Uri uri) {
        String path = null;
        if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        } else {
            // Only the DATA column is requested, so the path, when there is one, sits at index 0
            // of the first row.
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        // Once a path is known the stream is not tried, even if the file loader returns null.
        if (path != null) {
            return CommonUtil.loadBitmapFromFile(path, AVATAR_MAX_WIDTH);
        }
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            try {
                // decodeStream returns null for data it cannot decode, which onActivityResult
                // treats like a failed load.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // Opening, reading or closing the stream failed. For example, a Uri whose provider has
            // no such item throws FileNotFoundException, which is an IOException.
            return null;
        }
    }
}
