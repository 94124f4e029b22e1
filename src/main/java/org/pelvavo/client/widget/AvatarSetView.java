/*
 * Stacks image views into a header that pairs a stretched background with a square, centered
 * avatar. The pic_user_bg bitmap is decoded once, only to read its pixel height, and that height
 * sizes every layer: the full-width scaled background, the square avatar, the second background
 * strip and the square mask. Children are added in a fixed order because a RelativeLayout draws
 * later children above earlier ones, so the mask ends on top and the avatar sits under the
 * unscaled background.
 */
package org.pelvavo.client.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.pelvavo.client.R;

/*
*   设置界面的头像效果图
* */

public class AvatarSetView extends RelativeLayout {

    private ImageView _ivBgScaled;
    private ImageView _ivBg;
    private ImageView _ivAvatar;
    private View _ivMask;

    private Context _ctx;

    public AvatarSetView(Context context) {
        super(context);
        _ctx = context;
        init();
    }

    public AvatarSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _ctx = context;
        init();
    }


    public AvatarSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        _ctx = context;
        init();
    }

    /**
     * All three constructors end here, so every instance gets the same layers whatever attributes
     * it was inflated with.
     */
    private void init() {
        Bitmap bmp = BitmapFactory.decodeResource(_ctx.getResources(), R.mipmap.pic_user_bg);
        // If the bitmap is 200 px tall, both background strips are 200 px high at full width, and
        // the avatar and mask are 200 by 200 px boxes in the center.
        int bgHeight = bmp.getHeight();

        _ivBgScaled = new ImageView(_ctx);
        _ivBgScaled.setImageResource(R.mipmap.pic_user_bg);
        _ivBgScaled.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams lpBgScaled = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bgHeight);
        addView(_ivBgScaled, lpBgScaled);

        _ivBg = new ImageView(_ctx);
        _ivBg.setImageResource(R.mipmap.pic_user_bg);

        _ivAvatar = new ImageView(_ctx);
        _ivAvatar.setImageResource(R.mipmap.pic_photo);
        _ivAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams lpAvatar = new RelativeLayout.LayoutParams(bgHeight, bgHeight);
        lpAvatar.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(_ivAvatar, lpAvatar);

        RelativeLayout.LayoutParams lpBg = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bgHeight);
        lpBg.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(_ivBg, lpBg);

        _ivMask = new View(_ctx);
        // Callers can tint it through get_ivMask.
        _ivMask.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams lpMask = new RelativeLayout.LayoutParams(bgHeight, bgHeight);
        lpMask.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(_ivMask, lpMask);

    }

    public View get_ivMask() {
        return _ivMask;
    }

    public ImageView get_ivAvatar() {
        return _ivAvatar;
    }
}
