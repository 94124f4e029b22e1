/*
 * Shows one coupon passed in the intent under "coupon", with its name, validity period, amount and
 * code, plus a QR image. onCreate binds the views, measures the layout, fills the labels and then
 * calls generateQrCode. That method encodes the coupon code joined with the user's token and
 * paints the result into mIvQrCode at the view's measured size, so the measure call has to come
 * first.
 */
package org.pelvavo.client.activity.memberCenter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

import org.pelvavo.client.R;
import org.pelvavo.client.base.BaseActivity;
import org.pelvavo.client.bean.CouponListBean;
import org.pelvavo.client.manager.UserAction;

public class CouponDetailActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.lb_nav_title)
    TextView mLbNavTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.lb_right)
    TextView mLbRight;
    @Bind(R.id.iv_bg)
    ImageView mIvBg;
    @Bind(R.id.iv_car)
    ImageView mIvCar;
    @Bind(R.id.lb_small_title)
    TextView mLbSmallTitle;
    @Bind(R.id.lb_big_title)
    TextView mLbBigTitle;
    @Bind(R.id.lb_money)
    TextView mLbMoney;
    @Bind(R.id.lb_time_limit)
    TextView mLbTimeLimit;
    @Bind(R.id.lb_code)
    TextView mLbCode;
    @Bind(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @Bind(R.id.lb_comment)
    TextView mLbComment;
    @Bind(R.id.coupon_detail_view)
    RelativeLayout mCouponDetailView;

    /**
     * Read from the "coupon" extra in onCreate and used by every label and by the QR text, so the
     * extra is required.
     */
    CouponListBean.DataEntity mCouponBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_coupon_detail);
        ButterKnife.bind(this);

        // Measuring with 0, 0 (an unspecified size spec) gives every view a measured size before
        // layout, which generateQrCode uses as the bitmap dimensions.
        mCouponDetailView.measure(0, 0);

        mCouponBean = (CouponListBean.DataEntity) getIntent().getSerializableExtra("coupon");

        mLbNavTitle.setText("使用乘车券");
        mLbBigTitle.setText(mCouponBean.getCoupName());
        // An end time of 0 is shown as never expiring; e.g. begin 100 and end 0 read "有效期:
        // 100至永久有效".
        if (mCouponBean.getCoupEndTime() == 0)
            mLbTimeLimit.setText("有效期: "+mCouponBean.getCoupBeginTime()+"至永久有效");
        else
            mLbTimeLimit.setText("有效期: "+mCouponBean.getCoupBeginTime()+"至"+mCouponBean.getCoupEndTime());
        mLbMoney.setText(mCouponBean.getMoney()+"元");
        // Appending "" turns the code into a String for setText.
        mLbCode.setText(mCouponBean.getCode()+"");

        generateQrCode();
    }

    private void generateQrCode() {
        try {
            QRCodeWriter writer = new QRCodeWriter();

            // The QR text is the coupon code, a dot and the current user's token; e.g. code 123
            // with token "abc" gives "123.abc".
            String text = mCouponBean.getCode() + "." + UserAction.currUserInfo.getToken();
            Log.i("TAG", "生成的文本：" + mCouponBean.getCode());

            if(text == null || "".equals(text) || text.length() < 1) {
                return;
            }

            // 把输入的文本转为二维码
            int QR_WIDTH = mIvQrCode.getMeasuredWidth();
            int QR_HEIGHT = mIvQrCode.getMeasuredHeight();
            BitMatrix martix = writer.encode(text, BarcodeFormat.QR_CODE,
                    QR_WIDTH, QR_HEIGHT);

            System.out.println("w:" + martix.getWidth() + "h:"
                    + martix.getHeight());

            // The matrix that is drawn is encoded with a UTF-8 character-set hint, so any
            // non-ASCII characters in the text become UTF-8 bytes.
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix bitMatrix = new QRCodeWriter().encode(
                    text, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            // One int per pixel, stored row by row: pixel (x, y) sits at y * QR_WIDTH + x, so with
            // a width of 300 the pixel at x 5, y 2 lands at index 605.
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];

            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Set modules become opaque black and unset ones opaque white; the top
                        // byte of each ARGB value is full alpha.
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            // The stride equals the width because the array holds the rows back to back with no
            // padding.
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);

            mIvQrCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // On an encoding error the image view gets no new bitmap.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_left)
    public void onClickBack() {
        finish();
    }
}
